package unnamed;

public class ClientInfo {
	/** The client type code; read as 1429316743 * clientType, written as code * -215097033. */
	static int clientType;
}
