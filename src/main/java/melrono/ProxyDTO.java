/*
 * Holds the [Proxy] section: an enable flag and two port ranges. Each range is stored as a min and
 * a max parsed from a key=min-max line and rejoined with '-' by toString.
 */
package melrono;

import java.io.Serializable;

public class ProxyDTO implements Serializable {
    public static final String PROXY = "[Proxy]";
    public static final String ENABLE = "Enable";
    public static final String T120_PORT_RANGE = "T120PortRange";
    public static final String RTP_PORT_RANGE = "RTPPortRange";

    public int m_enable = 1;
    public long m_T120PortRangeMin= 40000, m_T120PortRangeMax = 45999;
    public long m_RTPPortRangeMin = 1000, m_RTPPortRangeMax = 65535;

    public String toString() {
        return PROXY + "\n" +
            ENABLE + "=" + m_enable + "\n" +
            T120_PORT_RANGE + "=" + m_T120PortRangeMin + "-" + m_T120PortRangeMax + "\n" +
            RTP_PORT_RANGE + "=" + m_RTPPortRangeMin + "-" + m_RTPPortRangeMax + "\n";
    }

    public void addString(String str) {
        if (str.startsWith(ENABLE)) {
            m_enable = Integer.parseInt(str.substring(str.indexOf('=') + 1));
        } else if (str.startsWith(T120_PORT_RANGE)) {
            // The range is split at the first '-', so "T120PortRange=40000-45999" gives min 40000
            // and max 45999. A value without '-' makes indexOf return -1, and substring then
            // throws. Values are parsed as int before being stored in the long fields.
            m_T120PortRangeMin = Integer.parseInt(str.substring(str.indexOf("=")+1, str.indexOf('-')));
            m_T120PortRangeMax = Integer.parseInt(str.substring(str.indexOf('-') + 1));
        } else if (str.startsWith(RTP_PORT_RANGE)) {
            m_RTPPortRangeMin = Integer.parseInt(str.substring(str.indexOf("=")+1, str.indexOf('-')));
            m_RTPPortRangeMax= Integer.parseInt(str.substring(str.indexOf('-') + 1));
        }
    }
}
