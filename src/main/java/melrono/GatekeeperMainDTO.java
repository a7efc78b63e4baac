/*
 * Holds the [Gatekeeper::Main] section. addString fills the name, endpoint ID suffix and
 * time-to-live from key=value lines, and toString writes them back under the header.
 */
package melrono;

import java.io.Serializable;

public class GatekeeperMainDTO implements Serializable {
    public static final String GATEKEEPER_MAIN = "[Gatekeeper::Main]";
    public static final String FOURTY_TWO = "Fourtytwo";
    public static final String NAME = "Name";
    public static final String END_POINT_ID_SUFFIX = "EndpointIDSuffix";
    public static final String TIME_TO_LIVE = "TimeToLive";
    public String m_name="iTelGK", m_endPointSuffix="iTel";
    public long m_timeToLive = 600;

    public void addString(String str) {
        // A Fourtytwo line is read and dropped; toString always writes Fourtytwo=42 whatever the
        // file held.
        if (str.startsWith(FOURTY_TWO)) {
            return;
        } else if (str.startsWith(NAME)) {
            m_name = str.substring(str.indexOf("=") + 1);
        } else if (str.startsWith(END_POINT_ID_SUFFIX)) {
            m_endPointSuffix = str.substring(str.indexOf("=") + 1);
        } else if (str.startsWith(TIME_TO_LIVE)) {
            // The value is parsed as an int and widened to long, so a value beyond the int range
            // throws even though the field could hold it.
            m_timeToLive = Integer.parseInt(str.substring(str.indexOf("=") + 1));
        }
    }

    public String toString() {
        return GATEKEEPER_MAIN + "\n" +
            FOURTY_TWO + "=42" + "\n" +
            NAME + "=" + m_name + "\n" +
            END_POINT_ID_SUFFIX + "=" + m_endPointSuffix + "\n" +
            TIME_TO_LIVE + "=" + m_timeToLive +  "\n";
    }

}
