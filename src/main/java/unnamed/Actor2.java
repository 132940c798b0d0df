package unnamed;

public class Actor2 extends Actor {
}
