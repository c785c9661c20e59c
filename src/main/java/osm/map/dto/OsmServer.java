package osm.map.dto;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One OSM server, stored under an "osm<n>" key. Recorded even when it is not reachable.
 */
public class OsmServer extends MapEntity {

  private boolean reachable;
  private String key;
  private String url;
  /**
   * WPT key to the ids of the locations that this OSM is configured with there.
   */
  private Map<String, Set<String>> locations = new LinkedHashMap<>();

  public OsmServer(boolean reachable, String key, String url) {
    this.reachable = reachable;
    this.key = key;
    this.url = url;
  }

  public Map<String, Set<String>> getLocations() {
    return locations;
  }
}
