package unnamed;

public class ModelDecoder {
}
