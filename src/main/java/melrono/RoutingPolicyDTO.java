/*
 * Collects neighbor prefixes from "prefix=..." lines and writes each one as "prefix=neighbor". The
 * output always ends with Default=internal, whatever value the Default line had.
 */
package melrono;

import java.util.ArrayList;

public class RoutingPolicyDTO implements java.io.Serializable {
	public static final String ROUTING_POLICY = "[RoutingPolicy]"; 
	public static final String DEFAULT = "Default";
	public ArrayList m_neighborPrefixes;
	
	public RoutingPolicyDTO() {
		m_neighborPrefixes = new ArrayList();
	}
	
	public String toString () {
		String result = "[RoutingPolicy]\n";
		
		for(int i = 0; i < m_neighborPrefixes.size(); i++) {
			result += m_neighborPrefixes.get(i) + "=neighbor\n";
		}
		
		result += DEFAULT + "=internal\n";
		
		return result;
	}
	
	/**
	 * Only the text before the first '=' is kept, so "02=neighbor" adds 02. A line without '='
	 * throws StringIndexOutOfBoundsException.
	 */
	public void addString(String line) {
		//this is a prefix
		if(!line.startsWith(DEFAULT)) {
			m_neighborPrefixes.add(line.substring(0, line.indexOf('=')));
		}
	}
}
