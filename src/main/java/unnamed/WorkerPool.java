package unnamed;

public class WorkerPool {
}
