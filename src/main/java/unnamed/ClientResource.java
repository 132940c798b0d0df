package unnamed;

/**
 * The resource held in UrlRequester.resource.
 */
public class ClientResource {
}
