package osm.map.dto;

/**
 * One WPT server as an OSM location entry names it, stored under a "wpt<n>" key.
 */
public class WptServer extends MapEntity {

  private String baseUrl;
  private boolean active;
  /**
   * The id of the location that the OSM entry this server was read from stands for.
   */
  private String extractedFromTarget;

  public WptServer(String baseUrl, boolean active, String extractedFromTarget) {
    this.baseUrl = baseUrl;
    this.active = active;
    this.extractedFromTarget = extractedFromTarget;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public boolean isActive() {
    return active;
  }

  public String getExtractedFromTarget() {
    return extractedFromTarget;
  }
}
