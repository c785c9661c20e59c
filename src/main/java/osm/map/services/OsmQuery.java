package osm.map.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mashape.unirest.http.Unirest;

import java.util.List;
import java.util.stream.Collectors;

import osm.map.dto.WptServer;

/**
 * Asks an OSM server for the locations that it is configured with.
 */
public class OsmQuery {

  /**
   * GET <osmUrl>/rest/allLocations gives a JSON array of location entries; each becomes one
   * WptServer whose extractedFromTarget is the location id, the part of uniqueIdentifierForServer
   * before its first ':'.
   * @throws Exception when the OSM is not reachable or its body is not such an array
   */
  public List<WptServer> requestFrom(String osmUrl) throws Exception {
    String body = Unirest.get(osmUrl + "/rest/allLocations").asString().getBody();
    return JsonParser.parseString(body).getAsJsonArray().asList().stream()
          .map(JsonElement::getAsJsonObject)
          .map(OsmQuery::toWptServer)
          .collect(Collectors.toList());
  }

  private static WptServer toWptServer(JsonObject location) {
    JsonObject wpt = location.getAsJsonObject("wptServer");
    return new WptServer(
          wpt.get("baseUrl").getAsString(),
          wpt.get("active").getAsBoolean(),
          location.get("uniqueIdentifierForServer").getAsString().split(":")[0]);
  }
}
