/*
 * Keeps three integer registration flags with defaults 1, 0 and 1. toString prints them as
 * key=value lines under the section header, and addString sets whichever flag a line's prefix
 * names.
 */
package melrono;

public class RasSrvRRQFeaturesDTO implements java.io.Serializable {
	public static final String RASSRV_RRQ_FEATURES = "[RasSrv::RRQFeatures]";
	public static final String ACCEPT_ENDPOINT_IDENTIFIER = "AcceptEndpointIdentifier";
	public static final String ACCEPT_GATEWAY_PREFIXES = "AcceptGatewayPrefixes";
	public static final String OVERWRITE_EP_ON_SAME_ADDRESS = "OverwriteEPOnSameAddress";
	public int m_acceptEndpointIdentifier = 1;
	public int m_acceptGatewayPrefixes = 0;
	public int m_overwriteEPOnSameAddress = 1;
	
	public String toString() {
		String result = new String();
		
		result += RASSRV_RRQ_FEATURES + "\n";
		result += ACCEPT_ENDPOINT_IDENTIFIER + "=" + m_acceptEndpointIdentifier + "\n";
		result += ACCEPT_GATEWAY_PREFIXES + "=" + m_acceptGatewayPrefixes + "\n";
		result += OVERWRITE_EP_ON_SAME_ADDRESS + "=" + m_overwriteEPOnSameAddress + "\n";
		
		return result;
	}
	
	/**
	 * Keys are matched with startsWith, and the value is the text after the first '='. For
	 * example, "AcceptGatewayPrefixes=1" sets that flag to 1. Unknown lines are ignored, and
	 * non-numeric values throw NumberFormatException.
	 */
	public void addString(String line) {
		if(line.startsWith(ACCEPT_ENDPOINT_IDENTIFIER)) {
			m_acceptEndpointIdentifier = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		} else if(line.startsWith(ACCEPT_GATEWAY_PREFIXES)) {
			m_acceptGatewayPrefixes = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		} else if(line.startsWith(OVERWRITE_EP_ON_SAME_ADDRESS)) {
			m_overwriteEPOnSameAddress = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		}
	}
}
