/*
 * One method returning the heartbeat info as a string.
 */
package heartbeat;

public interface HeartBeatInfo {
    String getInfo();
}
