package unnamed;

public class AuthenticationHandler {
}
