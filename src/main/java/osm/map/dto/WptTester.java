/*
 * Holds one tester's details as a mutable bean; GraphStateGenerator stores these as the values
 * reported under each WptLocation, and each one gets its own tes node in the graph.
 */
package osm.map.dto;

public class WptTester extends MapEntity {

  /**
   * Kept as raw strings, so no parsing or validation happens here.
   */
  private String pc, ec2, ip, version, freedisk, ie, dns, gpu; // server info
  /**
   * Plain ints, so they read as 0 when never set, while the string fields read as null.
   */
  private int elapsed, busy;
  /**
   * GraphStateGenerator keys testers by a generated tes key, not by this id.
   */
  private String id;

  /**
   * Leaves every string field null and both counters 0 until the setters fill them.
   */
  public WptTester() {
  }

  /**
   * Arguments map in order onto the same-named fields; elapsed and busy are the only ints, placed
   * just before the trailing id.
   */
  public WptTester(String pc, String ec2, String ip, String version, String freedisk, String ie, String dns, String gpu, int elapsed, int busy, String id) {
    this.pc = pc;
    this.ec2 = ec2;
    this.ip = ip;
    this.version = version;
    this.freedisk = freedisk;
    this.ie = ie;
    this.dns = dns;
    this.gpu = gpu;
    this.elapsed = elapsed;
    this.busy = busy;
    this.id = id;
  }

  public String getPc() {
    return pc;
  }

  public void setPc(String pc) {
    this.pc = pc;
  }

  public String getEc2() {
    return ec2;
  }

  public void setEc2(String ec2) {
    this.ec2 = ec2;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getFreedisk() {
    return freedisk;
  }

  public void setFreedisk(String freedisk) {
    this.freedisk = freedisk;
  }

  public String getIe() {
    return ie;
  }

  public void setIe(String ie) {
    this.ie = ie;
  }

  public String getDns() {
    return dns;
  }

  public void setDns(String dns) {
    this.dns = dns;
  }

  public String getGpu() {
    return gpu;
  }

  public void setGpu(String gpu) {
    this.gpu = gpu;
  }

  public int getElapsed() {
    return elapsed;
  }

  public void setElapsed(int elapsed) {
    this.elapsed = elapsed;
  }

  public int getBusy() {
    return busy;
  }

  public void setBusy(int busy) {
    this.busy = busy;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Quotes each string field and leaves the two counters unquoted; a null string field prints as
   * null inside the quotes.
   */
  @Override
  public String toString() {
    return "WptTester{" +
          "pc='" + pc + '\'' +
          ", ec2='" + ec2 + '\'' +
          ", ip='" + ip + '\'' +
          ", version='" + version + '\'' +
          ", freedisk='" + freedisk + '\'' +
          ", ie='" + ie + '\'' +
          ", dns='" + dns + '\'' +
          ", gpu='" + gpu + '\'' +
          ", elapsed=" + elapsed +
          ", busy=" + busy +
          ", id='" + id + '\'' +
          '}';
  }
}
