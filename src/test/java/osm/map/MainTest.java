/*
 * Starts the local HTTP server on port 8000 and then the program, polls /api/data until the served
 * graph lists at least one OSM, and keeps that JSON in a static field. Every test reads the same
 * snapshot, so the tests depend on the setup finishing and never change the graph themselves. The
 * last test also runs a reload directly and inspects the process's open files.
 */
package osm.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import spark.Spark;
import standin.StandInServer;

/**
 * Runs the program as it starts, against the stand-in for the OSM and WPT servers and the
 * project's osm-servers.txt, and checks the graph that /api/data serves after the first reload.
 */
public class MainTest {

  /**
   * Null until the first response is parsed. It is written only in the setup, and every test reads
   * it.
   */
  private static JsonObject graph;

  @BeforeClass
  public static void startAndAwaitFirstReload() throws Exception {
    StandInServer.main(new String[0]); // binds port 8000, so once per JVM
    Main.main(new String[0]);
    Spark.awaitInitialization();
    // Polls every 100 ms for at most 300 rounds, about 30 seconds. An empty "osms" object means
    // the first reload has not filled the graph yet. If the rounds run out, the last response
    // stays and the tests fail on their assertions.
    for (int i = 0; i < 300 && (graph == null || graph.getAsJsonObject("osms").size() == 0); i++) {
      Thread.sleep(100);
      graph = JsonParser.parseString(get("api/data")).getAsJsonObject();
    }
  }

  /**
   * Fetches the whole response body from the program on port 4567 and decodes it as UTF-8.
   */
  private static String get(String path) throws Exception {
    return new String(new URL("http://localhost:4567/" + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  private static JsonElement json(String text) {
    return JsonParser.parseString(text);
  }

  private static JsonObject node(String kind, String key) {
    return graph.getAsJsonObject(kind).getAsJsonObject(key);
  }

  /**
   * Problems become a set, so assertions ignore their order and any repeats.
   */
  private static Set<JsonElement> problems(String kind, String key) {
    return new HashSet<>(node(kind, key).getAsJsonArray("problems").asList());
  }

  @Test
  public void servesTheGraphAndThePageShowingIt() throws Exception {
    assertEquals(Set.of("osms", "wpts", "locations", "testers", "active", "inactive", "conflicting"), graph.keySet());
    assertEquals(2, graph.getAsJsonObject("osms").size());
    assertEquals(4, graph.getAsJsonObject("testers").size());
    assertTrue(graph.getAsJsonArray("active").contains(json("['osm0', 'wpt0']")));
    assertTrue(get("").contains("fetch('api/data')"));
  }

  @Test
  public void unreachableOsmAndWptGetProblems() {
    assertEquals(json("false"), node("osms", "osm1").get("reachable"));
    assertTrue(node("osms", "osm1").getAsJsonArray("problems").get(0).getAsString().startsWith("Not reachable: "));
    assertEquals(json("'http://localhost:8001/'"), node("wpts", "wpt2").get("baseUrl"));
    assertTrue(node("wpts", "wpt2").getAsJsonArray("problems").get(0).getAsString().startsWith("Not reachable: "));
    assertEquals(Set.of(), problems("wpts", "wpt0"));
  }

  @Test
  public void wptsAreDeduplicatedByBaseUrlAndKeepTheLocationIds() {
    assertEquals(3, graph.getAsJsonObject("wpts").size());
    // Each pair counts once, because the graph keeps links in a set.
    assertEquals(9, graph.getAsJsonArray("active").size()); // osm0 -> wpt0 once for its three entries
    assertEquals(json("{'wpt0': ['Frankfurt', 'Paris'], 'wpt1': ['London'], 'wpt2': ['Tokyo']}"), node("osms", "osm0").get("locations"));
  }

  @Test
  public void locationsAreComparedOverActiveLinksOnly() {
    // Only osm0 -> wpt1 is inactive, and osm0's London problem comes from that link, as do the
    // ones for Paris and Tokyo.
    assertEquals(json("[['osm0', 'wpt1']]"), graph.get("inactive"));
    assertEquals(new HashSet<>(json("['Configured but not reachable location: Paris', 'Configured but not reachable location: London',"
          + " 'Configured but not reachable location: Tokyo']").getAsJsonArray().asList()), problems("osms", "osm0"));
    // Berlin, served by wpt0 as loc1 but absent from osm0's ids for wpt0, yields this
    // three-element conflicting link with its reason.
    assertEquals(json("[['osm0', 'loc1', 'Missing configuration in OSM.']]"), graph.get("conflicting"));
    assertEquals(json("{'id': 'Berlin', 'problems': []}"), node("locations", "loc1"));
  }

  @Test
  public void testersAreLinkedToTheirLocation() {
    assertTrue(graph.getAsJsonArray("active").asList().containsAll(json("[['wpt0', 'loc0'], ['loc0', 'tes0'], ['loc0', 'tes1'],"
          + " ['loc1', 'tes2'], ['wpt1', 'loc2'], ['loc2', 'tes3']]").getAsJsonArray().asList()));
    assertEquals(json("'ber-1'"), node("testers", "tes2").get("id"));
    assertEquals(json("'LON-PC1'"), node("testers", "tes3").get("pc"));
  }

  @Test
  public void aReloadLeavesTheServersFileClosed() throws Exception {
    // Runs one more reload on the test thread, outside any schedule.
    new Main.GraphUpdatingJob().execute(null);
    // On Linux, /proc/self/fd has one link per open descriptor of this process, and the canonical
    // path resolves each link to its file.
    for (File fd : new File("/proc/self/fd").listFiles()) {
      assertTrue(!fd.getCanonicalPath().endsWith("osm-servers.txt"));
    }
  }
}
