package unnamed;

public class EntryState {
}
