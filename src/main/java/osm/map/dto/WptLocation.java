package osm.map.dto;

/**
 * One location that a WPT server offers, stored under a "loc<n>" key.
 */
public class WptLocation extends MapEntity {

  private String id;

  public WptLocation(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
