package osm.map.services;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Provides the HTTP client that Unirest sends the OSM and WPT queries with.
 */
public class HttpClientProvider {

  public HttpClient provideClient() {
    return HttpClients.createDefault();
  }
}
