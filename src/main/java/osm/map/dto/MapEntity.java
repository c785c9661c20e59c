package osm.map.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every node in the graph: holds the problems found for it, empty at first.
 */
public class MapEntity {

  private final List<String> problems = new ArrayList<>();

  public List<String> getProblems() {
    return problems;
  }
}
