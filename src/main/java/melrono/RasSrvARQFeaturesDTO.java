/*
 * Keeps two integer feature flags, both 0 until set. toString writes them as key=value lines under
 * their section header, and addString parses them back.
 */
package melrono;

public class RasSrvARQFeaturesDTO implements java.io.Serializable {
	public static final String RASSRV_ARQ_FEATURES = "[RasSrv::ARQFeatures]"; 
	public static final String CALL_UNREGISTERED_ENDPOINTS = "CallUnregisteredEndpoints";
	public static final String ROUND_ROBIN_GATEWAYS = "RoundRobinGateways";
	public int m_callUnregisteredEndpoints;
	public int m_roundRobinGateways;
	
	public String toString() {
		String result = new String();
		
		result += RASSRV_ARQ_FEATURES + "\n";
		result += CALL_UNREGISTERED_ENDPOINTS + "=" + m_callUnregisteredEndpoints + "\n";
		result += ROUND_ROBIN_GATEWAYS + "=" + m_roundRobinGateways + "\n";
		
		return result;
	}
	
	/**
	 * The value is everything after the first '=', so "RoundRobinGateways=1" sets 1. A non-numeric
	 * value throws NumberFormatException.
	 */
	public void addString(String line) {
		if(line.startsWith(CALL_UNREGISTERED_ENDPOINTS)) {
			m_callUnregisteredEndpoints = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		} else if(line.startsWith(ROUND_ROBIN_GATEWAYS)) {
			m_roundRobinGateways = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		}
	}
}
