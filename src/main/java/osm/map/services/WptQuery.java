package osm.map.services;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mashape.unirest.http.Unirest;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import osm.map.dto.WptLocation;
import osm.map.dto.WptTester;

/**
 * Asks a WPT server for its locations and their testers.
 */
public class WptQuery {

  private final Gson gson = new Gson();

  /**
   * GET <baseUrl>getTesters.php?f=json gives {"data": {location id: {"testers": [...]}}}; the
   * locations and testers keep the order served.
   * @throws Exception when the WPT is not reachable or its body is not such an object
   */
  public Map<WptLocation, List<WptTester>> requestFrom(String baseUrl) throws Exception {
    String body = Unirest.get(baseUrl + "getTesters.php?f=json").asString().getBody();
    Map<WptLocation, List<WptTester>> testersByLocation = new LinkedHashMap<>();
    for (Map.Entry<String, JsonElement> location : JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").entrySet()) {
      JsonElement testers = location.getValue().getAsJsonObject().get("testers");
      testersByLocation.put(new WptLocation(location.getKey()), Arrays.asList(gson.fromJson(testers, WptTester[].class)));
    }
    return testersByLocation;
  }
}
