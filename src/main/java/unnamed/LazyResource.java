/*
 * Builds a PixelBuffer on demand from a UrlRequest, either passed in or created by a UrlRequester
 * from an address string, and also hosts two static client helpers. getResource and
 * tryLoadResource share the source and resource fields: each returns the cached buffer and, while
 * there is none, checks the request and decodes its payload through
 * OfferPriceComparator.decodeImage. resetLoginState rewrites the client's menu arrays, and
 * dispatchPendingRequest runs and clears ClientState.pendingRequest.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds a PixelBuffer decoded once from a UrlRequest. After the first completed attempt the request
 * is dropped, so a failed decode is never retried.
 */
public class LazyResource {
	static int cachedValue;
	static int pendingCount;
	public static final String DOB_UPDATE_ERROR = "There was a problem updating your DOB.";

	// Clears the menu entries and fills in the first one again.
	static void resetLoginState(byte guard) {
		try {
			client.menuOptionsCount = 0;
			client.onMenuOptionsChanged(-1);
			client.isMenuOpen = false;
			client.menuActions[0] = MenuOption.cancelAction;
			client.menuTargets[0] = "";
			client.menuOpcodes[0] = 1006;
			client.menuShiftClick[0] = false;
			// The count is restored only after slot 0 is filled, and listeners are notified both
			// for the cleared and for the refilled menu.
			client.menuOptionsCount = -902492559;
			client.onMenuOptionsChanged(-1);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "nr.kw(" + ')');
		}
	}

	UrlRequest source;
	PixelBuffer resource;

	LazyResource(UrlRequest source) {
		this.source = source;
	}

	PixelBuffer getResource(byte guard) {
		try {
			// Nothing is decoded until source.isStampMismatch returns true; until then each call
			// returns null and checks again. A null payload still clears source, leaving resource
			// null for good. While resource is null, a guard of 0 throws at whichever step is
			// reached.
			if (this.resource == null) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				if (this.source != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					if (this.source.isStampMismatch((byte) -1)) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						if (this.source.getPayload(-971297115) != null) {
							if (guard == 0) {
								throw new IllegalStateException();
							}

							this.resource = OfferPriceComparator.decodeImage(this.source.getPayload(-1780929687), -1137566343);
						}

						this.source = null;
					}
				}
			}

			return this.resource;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "nr.az(" + ')');
		}
	}

	LazyResource(String address, UrlRequester fetcher) {
		try {
			source = fetcher.request(new URL(address), (byte) 120);
		} catch (MalformedURLException exception) {
			// A malformed address leaves source null, so both loaders return null from then on.
			source = null;
		}
	}

	PixelBuffer tryLoadResource() {
		if (this.resource == null && this.source != null && source.isStampMismatch((byte) -1)) {
			if (this.source.getPayload(-80016404) != null) {
				this.resource = OfferPriceComparator.decodeImage(this.source.getPayload(2081612160), -171174331);
			}

			this.source = null;
		}

		return this.resource;
	}

	static void dispatchPendingRequest(int x, int y, byte guard) {
		try {
			// The pending request is cleared and the change reported even when none was pending; a
			// guard of 0 throws only when a request exists.
			PendingRequest request = ClientState.pendingRequest;
			if (request != null) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				SceneState.invokeMenuAction(request.param0 * -1692400061, request.param1 * -1598293749, request.opcode * 1279809643, request.identifier * 1751090427, request.itemId * 1862470197, request.action, request.target, x, y, 946562822);
			}

			ClientState.pendingRequest = null;
			client.onTempMenuActionChanged(-1);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "nr.mw(" + ')');
		}
	}
}
