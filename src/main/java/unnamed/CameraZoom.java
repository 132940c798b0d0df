package unnamed;

public class CameraZoom extends LinkedNode2 {
}
