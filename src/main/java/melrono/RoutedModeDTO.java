/*
 * Holds the routed-mode settings of one section as typed fields with defaults. toString writes
 * every field as a key=value line after the header. addString updates the single field whose key a
 * line starts with, so a section read line by line and written again keeps its values. Lines with
 * no matching key leave all fields unchanged.
 */
package melrono;

public class RoutedModeDTO implements java.io.Serializable {
	public static final String ROUTED_MODE = "[RoutedMode]";
	public static final String GK_ROUTED = "GKRouted";
	public static final String H245ROUTED = "H245Routed";
	public static final String CALL_SIGNAL_PORT = "CallSignalPort";
	public static final String ACCEPT_NEIGHBORS_CALLS = "AcceptNeighborsCalls";
	public static final String ACCEPT_UNREGISTERED_CALLS = "AcceptUnregisteredCalls";
	public static final String REMOVE_H245_ADDRESS_ON_TUNNELING = "RemoveH245AddressOnTunneling";
	public static final String REMOVE_CALL_ON_DRQ = "RemoveCallOnDRQ";
	public static final String DROP_CALLS_BY_RELEASE_COMPLETE = "DropCallsByReleaseComplete";
	public static final String SEND_RELEASE_COMPLETE_ON_DRQ = "SendReleaseCompleteOnDRQ";
	public static final String SUPPORT_NATED_ENDPOINTS = "SupportNATedEndpoints";
	public static final String FORWARD_ON_FACILITY = "ForwardOnFacility";
	public static final String SHOW_FORWARDER_NUMBER = "ShowForwarderNumber";
	public static final String Q931_PORT_RANGE = "Q931PortRange";
	public static final String H245_PORT_RANGE = "H245PortRange";
	public static final String CONNECT_TIMEOUT = "ConnectTimeout";
	public static final String ACTIVATE_FAILOVER = "ActivateFailover";
	public static final String FAILOVER_CAUSES = "FailoverCauses";
	/**
	 * Flags are plain integers. Nothing here limits them to 0 or 1, and whatever is parsed is
	 * written back unchanged.
	 */
	public int m_gkRouted = 1;
	public int m_h245Routed = 1;
	public long m_callSignalPort = 1721;
	public int m_acceptNeighborsCalls = 1;
	public int m_acceptUnregisteredCalls = 1;
	public int m_removeH245AddressOnTunneling = 1;
	public int m_removeCallOnDRQ = 1;
	public int m_dropCallsByReleaseComplete = 1;
	public int m_sendReleaseCompleteOnDRQ = 1; 
	public int m_supportNATedEndpoints = 1;
	public int m_forwardOnFacility = 1;
	public int m_showForwarderNumber = 1;
	/**
	 * Each port range is stored as two ints and written as "min-max", e.g. 10000-12999.
	 */
	public int m_Q931PortRangeMin = 10000;
	public int m_Q931PortRangeMax = 12999; 
	public int m_H245PortRangeMin = 30000;
	public int m_H245PortRangeMax = 32999;
	public long m_connectTimeout = 90000;
	public int m_activateFailover = 1;
	/**
	 * Kept as raw text; its ranges are neither parsed nor checked.
	 */
	public String m_failoverCauses = "1-15,21-127";
	
	public String toString() {
		String result = new String();
		
		result += ROUTED_MODE + "\n";
		result += GK_ROUTED + "=" + m_gkRouted + "\n";
		result += H245ROUTED + "=" + m_h245Routed + "\n";
		result += CALL_SIGNAL_PORT + "=" + m_callSignalPort + "\n";
		result += ACCEPT_NEIGHBORS_CALLS + "=" + m_acceptNeighborsCalls + "\n";
		result += ACCEPT_UNREGISTERED_CALLS + "=" + m_acceptUnregisteredCalls + "\n";
		result += REMOVE_H245_ADDRESS_ON_TUNNELING + "=" + m_removeH245AddressOnTunneling + "\n";
		result += REMOVE_CALL_ON_DRQ + "=" + m_removeCallOnDRQ + "\n";
		result += DROP_CALLS_BY_RELEASE_COMPLETE + "=" + m_dropCallsByReleaseComplete + "\n";
		result += SEND_RELEASE_COMPLETE_ON_DRQ + "=" + m_sendReleaseCompleteOnDRQ + "\n";
		result += SUPPORT_NATED_ENDPOINTS + "=" + m_supportNATedEndpoints + "\n";
		result += FORWARD_ON_FACILITY + "=" + m_forwardOnFacility + "\n";
		result += SHOW_FORWARDER_NUMBER + "=" + m_showForwarderNumber + "\n";
		// Ranges are joined with '-' so that addString can split them at the first '-' again.
		result += Q931_PORT_RANGE + "=" + m_Q931PortRangeMin + "-" + m_Q931PortRangeMax + "\n";
		result += H245_PORT_RANGE + "=" + m_H245PortRangeMin + "-" + m_H245PortRangeMax + "\n";
		result += CONNECT_TIMEOUT + "=" + m_connectTimeout + "\n";
		result += ACTIVATE_FAILOVER + "=" + m_activateFailover + "\n";
		result += FAILOVER_CAUSES + "=" + m_failoverCauses + "\n";
		
		return result;
	}
	
	/**
	 * Branches test startsWith in order and the first hit wins, so a new key that begins with an
	 * existing one must be tested before it. The value is everything after the first '=' with no
	 * spaces stripped, so "GKRouted = 1" throws NumberFormatException.
	 */
	public void addString(String line) {
		if(line.startsWith(GK_ROUTED)) {
			m_gkRouted = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(H245ROUTED)) {
			m_h245Routed = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(CALL_SIGNAL_PORT)) {
			// The signal port and the connect timeout parse as long, so values beyond the int
			// range are accepted.
			m_callSignalPort = Long.parseLong(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(ACCEPT_NEIGHBORS_CALLS)) {
			m_acceptNeighborsCalls = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(ACCEPT_UNREGISTERED_CALLS)) {
			m_acceptUnregisteredCalls = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(REMOVE_H245_ADDRESS_ON_TUNNELING)) {
			m_removeH245AddressOnTunneling = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(REMOVE_CALL_ON_DRQ)) {
			m_removeCallOnDRQ = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(DROP_CALLS_BY_RELEASE_COMPLETE)) {
			m_dropCallsByReleaseComplete = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(SEND_RELEASE_COMPLETE_ON_DRQ)) {
			m_sendReleaseCompleteOnDRQ = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(SUPPORT_NATED_ENDPOINTS)) {
			m_supportNATedEndpoints = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(FORWARD_ON_FACILITY)) {
			m_forwardOnFacility = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(SHOW_FORWARDER_NUMBER)) {
			m_showForwarderNumber = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(Q931_PORT_RANGE)) {
			// For "Q931PortRange=10000-12999", the minimum is the text between '=' and the first
			// '-' (10000), and the maximum is everything after that '-' (12999). A value without
			// '-' makes indexOf return -1, and substring throws StringIndexOutOfBoundsException.
			m_Q931PortRangeMin = Integer.parseInt(line.substring(line.indexOf("=") + 1, line.indexOf('-')));
			m_Q931PortRangeMax = Integer.parseInt(line.substring(line.indexOf('-') + 1));
		} else if(line.startsWith(H245_PORT_RANGE)) {
			// Uses the same split as the Q.931 range. A value like "-5-10" puts the first '-'
			// directly after '=', so the minimum is empty and parseInt throws.
			m_H245PortRangeMin = Integer.parseInt(line.substring(line.indexOf("=") + 1, line.indexOf('-')));
			m_H245PortRangeMax = Integer.parseInt(line.substring(line.indexOf('-') + 1));
		} else if(line.startsWith(CONNECT_TIMEOUT)) {
			m_connectTimeout = Long.parseLong(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(ACTIVATE_FAILOVER)) {
			m_activateFailover = Integer.parseInt(line.substring(line.indexOf("=") + 1));
		} else if(line.startsWith(FAILOVER_CAUSES)) {
			// Stored without validation, so any text, including an empty one, is written back as
			// is.
			m_failoverCauses = line.substring(line.indexOf("=") + 1);
		}
	}
}
