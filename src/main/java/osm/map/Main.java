/*
 * Runs a Spark web server for static files and a JSON endpoint, plus a Quartz job that rebuilds
 * the graph snapshot from the configured OSM servers every ten minutes. The job swaps the snapshot
 * into the shared atomic reference, and each /api/data request returns whichever snapshot is
 * current.
 */
package osm.map;

import com.mashape.unirest.http.Unirest;

import functry.Try;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

import osm.map.dto.GraphState;
import osm.map.rest.JsonTransformer;
import osm.map.services.GraphStateGenerator;
import osm.map.services.HttpClientProvider;

import spark.Request;
import spark.Response;
import spark.Spark;

public class Main {

  private static final String FILE_PORT = "port.txt";
  private static final String FILE_OSM_SERVERS = "osm-servers.txt";

  private static final JsonTransformer transformer = new JsonTransformer();
  private static final GraphStateGenerator graphStateGen = new GraphStateGenerator();
  /**
   * Starts as an empty GraphState, so requests before the first reload get an empty graph; the
   * atomic reference hands each new snapshot from the scheduler thread to request threads.
   */
  private static final AtomicReference<GraphState> base = new AtomicReference<>(new GraphState());

  public static void main(String[] args) throws Exception {

    Unirest.setHttpClient(new HttpClientProvider().provideClient());

    // Only the first line of the port file is parsed; a missing, empty or non-numeric file falls
    // back to port 4567.
    Try.of(() -> Files.readAllLines(Paths.get(FILE_PORT)))
          .map(lines -> Integer.parseInt(lines.stream().findFirst().get()))
          .consume(port -> Spark.port(port))
          .recoverTry(() -> Spark.port(4567)) //default Spark port
          .translate(exc -> new AssertionError("specified (content " + FILE_PORT + ") or default (4567) port not usable", exc));

    Spark.staticFileLocation("/public");

    Spark.get("/api/data", "application/json", Main::data, transformer);

    Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
    scheduler.start();

    // startNow makes the first reload run at startup instead of ten minutes later.
    Trigger trigger = TriggerBuilder.newTrigger()
          .startNow()
          .withIdentity("every10min")
          .withSchedule(SimpleScheduleBuilder.repeatMinutelyForever(10))
          .build();

    scheduler.scheduleJob(JobBuilder.newJob(GraphUpdatingJob.class).build(), trigger);
  }

  public static GraphState data(Request request, Response response) {
    return base.get();
  }

  /**
   * Lines starting with '#' are skipped; any failure is printed and yields an empty GraphState,
   * which then replaces the previous snapshot.
   */
  private static GraphState reloadGraphState() {
    return Try.of(() -> Files.readAllLines(Paths.get(FILE_OSM_SERVERS)))
          .map(lines -> lines.stream().filter(l -> !l.startsWith("#")).collect(Collectors.toList()))
          .map(lines -> graphStateGen.generateBase(lines))
          .peekFailure(exc -> exc.printStackTrace())
          .orElse(new GraphState());
  }

  /**
   * Quartz instantiates this class itself, so it stays public, static and constructible without
   * arguments.
   */
  public static class GraphUpdatingJob implements Job {

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
      base.set(reloadGraphState());
    }
  }

}
