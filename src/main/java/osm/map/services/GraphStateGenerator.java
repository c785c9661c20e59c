/*
 * Builds a graph of OSM servers, the WPT servers they report, those servers' locations and the
 * locations' testers by querying each backend in turn. generateBase runs three passes over one
 * GraphState: OSM queries fill the osm and wpt maps, WPT queries add locations and testers, and a
 * final pass compares each OSM server's configured locations with those it actually reaches. An
 * unreachable server becomes a problem note rather than stopping the build.
 */
package osm.map.services;

import functry.Try;
import functry.TryVal;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import osm.map.dto.GraphState;
import osm.map.dto.OsmServer;
import osm.map.dto.WptLocation;
import osm.map.dto.WptServer;
import osm.map.dto.WptTester;

public class GraphStateGenerator {

  private OsmQuery osmQuery = new OsmQuery();
  private WptQuery wptQuery = new WptQuery();

  /**
   * Fetches the backend data and merges them into a graph state
   * @return the base graph
   */
  public GraphState generateBase(List<String> urls) {
    GraphState state = new GraphState();

    // Order matters: the WPT pass walks the wpt map the OSM pass fills, and conflict analysis
    // reads links from both.
    osmWptMapping(urls, state);
    wptLocationTesterMapping(state);
    analyseConflicts(state);

    return state;
  }

  private void osmWptMapping(List<String> urls, GraphState state) {
    for (int i = 0; i < urls.size(); ++i) {
      // Keys follow list position, so urls [a, b] give osm0 and osm1.
      String osmKey = "osm" + i;
      String osmUrl = urls.get(i);
      TryVal<List<WptServer>> osmResult = Try.of(() -> osmQuery.requestFrom(osmUrl)).peekFailure(Throwable::printStackTrace);

      // A failed query still registers the server, marked unsuccessful with a problem note and no
      // links.
      OsmServer osm = new OsmServer(osmResult.isSuccess(), osmKey, osmUrl);
      state.getOsms().put(osmKey, osm);
      osmResult.peekFailure(exc -> osm.getProblems().add("Not reachable: " + exc.toString()));

      if (osmResult.isSuccess()) {
        for (WptServer resultServer : osmResult.get()) {
          String wptKey = resolveWpt(state, resultServer);

          // Per WPT key, gathers each extracted target this OSM server reported; repeats collapse
          // in the set.
          osm.getLocations().putIfAbsent(wptKey, new HashSet<>());
          osm.getLocations().get(wptKey).add(resultServer.getExtractedFromTarget());

          if (resultServer.isActive()) {
            state.addActiveLink(osmKey, wptKey);
          } else {
            state.addInactiveLink(osmKey, wptKey);
          }
        }
      }
    }
  }

  /**
   * Two OSM servers reporting the same WPT base URL share one key. New keys come from the map size
   * (wpt0, wpt1, ...), which stays unique because entries are never removed.
   */
  private static String resolveWpt(GraphState state, WptServer newOrToBeResolved) {
    return state.getWpts().entrySet().stream()
          .filter(e -> e.getValue().getBaseUrl().equals(newOrToBeResolved.getBaseUrl()))
          .map(wptEntry -> wptEntry.getKey())
          .findAny()
          .orElseGet(() -> {
            String newWptKey = "wpt" + state.getWpts().size();
            state.getWpts().put(newWptKey, newOrToBeResolved);
            return newWptKey;
          });
  }

  private void wptLocationTesterMapping(GraphState state) {
    for (Map.Entry<String, WptServer> wpt : state.getWpts().entrySet()) {
      TryVal<Map<WptLocation, List<WptTester>>> wptResult = Try.of(() -> wptQuery.requestFrom(wpt.getValue().getBaseUrl())).peekFailure(Throwable::printStackTrace);
      wptResult.peekFailure(exc -> wpt.getValue().getProblems().add("Not reachable: " + exc.toString()));

      if (wptResult.isSuccess()) {
        for (Map.Entry<WptLocation, List<WptTester>> wptLocation : wptResult.get().entrySet()) {

          // Locations are not merged across WPT servers: each reported location gets a fresh key
          // such as loc3, and each tester a fresh tes key.
          String wptLocKey = "loc" + state.getLocations().size();
          state.getLocations().put(wptLocKey, wptLocation.getKey());
          state.addActiveLink(wpt.getKey(), wptLocKey);

          for (WptTester tester : wptLocation.getValue()) {
            String wptLocTesKey = "tes" + state.getTesters().size();
            state.getTesters().put(wptLocTesKey, tester);
            state.addActiveLink(wptLocKey, wptLocTesKey);
          }
        }
      }
    }
  }

  private void analyseConflicts(GraphState state) {
    for (Map.Entry<String, OsmServer> osm : state.getOsms().entrySet()) {
      // Only active links count, so WPT servers linked as inactive add no reachable locations.
      Set<String> connectedWpts = state.getActive().stream()
            .filter(list -> list.get(0).equals(osm.getKey()))
            .map(list -> list.get(1))
            .collect(Collectors.toSet());

      // Maps location id to loc key; when two loc keys share an id, the first met in the stream is
      // kept.
      Map<String, String> reachableLocations = state.getActive().stream()
            .filter(list -> connectedWpts.contains(list.get(0))) // only links from connected wpts to their locations
            .map(list -> list.get(1))
            .collect(Collectors.toMap(locId -> state.getLocations().get(locId).getId(), locId -> locId, (val1, val2) -> val1)); // take first val on conflict

      Set<String> actualLocations = osm.getValue().getLocations().values().stream()
            .flatMap(locs -> locs.stream())
            .collect(Collectors.toSet());

      // A configured id with no matching reachable location, e.g. C, becomes a problem note on the
      // OSM server.
      for (String actualLocation : actualLocations) {
        if (!reachableLocations.containsKey(actualLocation)) {
          osm.getValue().getProblems().add("Configured but not reachable location: " + actualLocation);
        }
      }

      // The reverse check: configured {A} but reaching A and B gives a conflicting link from the
      // OSM key to B's loc key.
      for (Map.Entry<String, String> reachableLocation : reachableLocations.entrySet()) {
        if (!actualLocations.contains(reachableLocation.getKey())) {
          state.addConflictingLink(osm.getKey(), reachableLocation.getValue(), "Missing configuration in OSM.");
        }
      }
    }
  }
}
