/*
 * Fetches the resource named by a UrlRequest over http or https. Each handleRequest variant reads
 * the URL's protocol, opens a connection through openHttpConnection or openHttpsConnection (both
 * pass it to configureConnection), and hands it to readResponseChecked. An unsupported protocol or
 * any IOException sets request.stamp from UrlRequest.flagSeed and returns normally, so callers
 * learn of the failure only through that field. A finally block disconnects any HttpURLConnection
 * that was opened, whether reading succeeded or not.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpFileFetcher extends UrlRequester {

   public static final int TYPE_INDEX = 9;

   static final String MAIN_FILE_CACHE_NAME = "main_file_cache.idx";

   static final int CONNECT_TIMEOUT = 22;

   final boolean trustAll;

   static final int RETRY_COUNT = 7;

   /**
    * openConnection only builds the connection object; it does not contact the server by itself.
    */
   URLConnection openUrlConnection(UrlRequest request) throws IOException {
      URLConnection connection = request.url.openConnection();
      this.configureConnection(connection, -1888222416);
      return connection;
   }

   /**
    * The four handleRequest methods share this flow; they differ in the byte passed to
    * readResponseChecked and, for handleRequestWithFlag, in guard checks.
    */
   @Override
   void handleRequest(UrlRequest request) throws IOException {
      URLConnection connection = null;

      try {
         String protocol = request.url.getProtocol();
         // java.net.URL keeps its protocol in lower case, so an "HTTP" URL also takes this branch.
         if(protocol.equals("http")) {
            connection = this.openHttpConnection(request, 1324171621);
         } else {
            if(!protocol.equals("https")) {
               // Any other scheme returns before a connection exists, so the finally block finds
               // null and does nothing.
               request.stamp = -402095577 * UrlRequest.flagSeed;
               return;
            }

            connection = this.openHttpsConnection(request, 1006864530);
         }

         this.readResponseChecked(connection, request, (byte) -50);
      } catch (IOException e) {
         // The IOException is swallowed: the request gets the same stamp as an unsupported
         // protocol and nothing is thrown to the caller.
         request.stamp = -402095577 * UrlRequest.flagSeed;
      } finally {
         // Disconnect closes the HTTP connection after both success and failure;
         // HttpsURLConnection is a subclass and is covered too, while other connection types are
         // left as they are.
         if(null != connection && connection instanceof HttpURLConnection) {
            ((HttpURLConnection)connection).disconnect();
         }

      }

   }

   /**
    * Used for the http branch; unlike the https opener it does not cast, so any URLConnection type
    * is accepted.
    */
   URLConnection openHttpConnection(UrlRequest request, int guard) throws IOException {
      try {
         URLConnection connection = request.url.openConnection();
         this.configureConnection(connection, -383350647);
         return connection;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ef.bz(" + ')');
      }
   }

   @Override
   void handleRequestWithFlag(UrlRequest request, int guard) throws IOException {
      try {
         URLConnection connection = null;

         try {
            String protocol = request.url.getProtocol();
            if(protocol.equals("http")) {
               if(guard <= -428838591) {
                  throw new IllegalStateException();
               }

               connection = this.openHttpConnection(request, -1804346988);
            } else {
               if(!protocol.equals("https")) {
                  request.stamp = -402095577 * UrlRequest.flagSeed;
                  return;
               }

               if(guard <= -428838591) {
                  throw new IllegalStateException();
               }

               connection = this.openHttpsConnection(request, -958310751);
            }

            this.readResponseChecked(connection, request, (byte) -45);
         } catch (IOException e) {
            request.stamp = -402095577 * UrlRequest.flagSeed;
         } finally {
            if(null != connection) {
               if(guard <= -428838591) {
                  throw new IllegalStateException();
               }

               if(connection instanceof HttpURLConnection) {
                  if(guard <= -428838591) {
                     throw new IllegalStateException();
                  }

                  ((HttpURLConnection)connection).disconnect();
               }
            }

         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ef.az(" + ')');
      }
   }

   @Override
   void handleRequestAlt(UrlRequest request) throws IOException {
      URLConnection connection = null;

      try {
         String protocol = request.url.getProtocol();
         if(protocol.equals("http")) {
            connection = this.openHttpConnection(request, -1836493131);
         } else {
            if(!protocol.equals("https")) {
               request.stamp = -402095577 * UrlRequest.flagSeed;
               return;
            }

            connection = this.openHttpsConnection(request, -940374513);
         }

         this.readResponseChecked(connection, request, (byte) -1);
      } catch (IOException e) {
         request.stamp = -402095577 * UrlRequest.flagSeed;
      } finally {
         if(connection != null && connection instanceof HttpURLConnection) {
            ((HttpURLConnection)connection).disconnect();
         }

      }

   }

   @Override
   void handleRequestAlt2(UrlRequest request) throws IOException {
      URLConnection connection = null;

      try {
         String protocol = request.url.getProtocol();
         if(protocol.equals("http")) {
            connection = this.openHttpConnection(request, -1535522119);
         } else {
            if(!protocol.equals("https")) {
               request.stamp = -402095577 * UrlRequest.flagSeed;
               return;
            }

            connection = this.openHttpsConnection(request, 1942612803);
         }

         this.readResponseChecked(connection, request, (byte) -19);
      } catch (IOException e) {
         request.stamp = -402095577 * UrlRequest.flagSeed;
      } finally {
         if(null != connection && connection instanceof HttpURLConnection) {
            ((HttpURLConnection)connection).disconnect();
         }

      }

   }

   /**
    * value is handed to the UrlRequester constructor before trustAll is set.
    */
   public HttpFileFetcher(boolean trustAll, int value) {
      super(value);
      this.trustAll = trustAll;
   }

   URLConnection openDirectConnection(UrlRequest request) throws IOException {
      URLConnection connection = request.url.openConnection();
      this.configureConnection(connection, 1085321590);
      return connection;
   }

   /**
    * The cast throws ClassCastException unless the URL's handler returns an HttpsURLConnection, so
    * only https URLs suit this method.
    */
   URLConnection openTrustingHttpsConnection(UrlRequest request) throws IOException {
      HttpsURLConnection connection = (HttpsURLConnection)request.url.openConnection();
      this.configureConnection(connection, 1344160298);
      return connection;
   }

   URLConnection openSimpleConnection(UrlRequest request) throws IOException {
      URLConnection connection = request.url.openConnection();
      this.configureConnection(connection, -1785055482);
      return connection;
   }

   /**
    * Subject to the same cast rule as openTrustingHttpsConnection, and configured the same way.
    */
   URLConnection openUntrustedHttpsConnection(UrlRequest request) throws IOException {
      HttpsURLConnection connection = (HttpsURLConnection)request.url.openConnection();
      this.configureConnection(connection, -1942114155);
      return connection;
   }

   /**
    * A failed cast here is a RuntimeException and leaves through Cp1252Codec.wrapException; the
    * handle methods call this only after checking for https.
    */
   URLConnection openHttpsConnection(UrlRequest request, int guard) throws IOException {
      try {
         HttpsURLConnection connection = (HttpsURLConnection)request.url.openConnection();
         this.configureConnection(connection, -2041673531);
         return connection;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ef.bc(" + ')');
      }
   }
}
