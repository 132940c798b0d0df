package unnamed;

public class Widget2 extends LinkedNode2 implements net.runelite.rs.api.RSWidget {
}
