package osm.map.rest;

import com.google.gson.Gson;

import spark.ResponseTransformer;

/**
 * Renders a route's model as JSON.
 */
public class JsonTransformer implements ResponseTransformer {

  private final Gson gson = new Gson();

  @Override
  public String render(Object model) {
    return gson.toJson(model);
  }
}
