package unnamed;

public class ActorNpc extends Actor {
}
