package osm.map.dto;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The merged graph: nodes by key in insertion order, and links between their keys. A link is a
 * list [from, to], a conflicting one [from, to, reason]; a link added twice stands once.
 */
public class GraphState {

  private final Map<String, OsmServer> osms = new LinkedHashMap<>();
  private final Map<String, WptServer> wpts = new LinkedHashMap<>();
  private final Map<String, WptLocation> locations = new LinkedHashMap<>();
  private final Map<String, WptTester> testers = new LinkedHashMap<>();

  private final Set<List<String>> active = new LinkedHashSet<>();
  private final Set<List<String>> inactive = new LinkedHashSet<>();
  private final Set<List<String>> conflicting = new LinkedHashSet<>();

  public Map<String, OsmServer> getOsms() {
    return osms;
  }

  public Map<String, WptServer> getWpts() {
    return wpts;
  }

  public Map<String, WptLocation> getLocations() {
    return locations;
  }

  public Map<String, WptTester> getTesters() {
    return testers;
  }

  public Set<List<String>> getActive() {
    return active;
  }

  public void addActiveLink(String from, String to) {
    active.add(Arrays.asList(from, to));
  }

  public void addInactiveLink(String from, String to) {
    inactive.add(Arrays.asList(from, to));
  }

  public void addConflictingLink(String from, String to, String reason) {
    conflicting.add(Arrays.asList(from, to, reason));
  }
}
