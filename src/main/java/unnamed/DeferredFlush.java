package unnamed;

public class DeferredFlush {
}
