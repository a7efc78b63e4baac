/*
 * Stores neighbor entries parsed from "name=ip[:port][;prefix,prefix]" lines. It writes them back
 * in that form, one per line after the section header.
 */
package melrono;

import java.util.ArrayList;

public class RasSrvNeighborsDTO implements java.io.Serializable {
	public static final String RASSRV_NEIGHBORS = "[RasSrv::Neighbors]";
	public ArrayList m_dtoList;
	
	public RasSrvNeighborsDTO() {
		m_dtoList = new ArrayList();
	}
	
	public String toString() {
		String result = "[RasSrv::Neighbors]\n";
		
		for(int i = 0; i < m_dtoList.size(); i++) {
			result += m_dtoList.get(i);
		}
		
		return result;
	}
	
	public void addString(String line) {
		int equalPos = line.indexOf('=');
		int colonPos = line.indexOf(':');
		int semiColonPos = line.indexOf(';');
		
		DTO dto = new DTO();
		
		//get the name,ip:port and prefix list
		dto.m_name = line.substring(0, equalPos);
		
		if(colonPos >= 0) {
			dto.m_IP = line.substring(equalPos + 1, colonPos);			
			if(semiColonPos >= 0) {
				dto.m_port = Integer.parseInt(line.substring(colonPos + 1, semiColonPos));
			} else if(colonPos + 1 < line.length()) {
				dto.m_port = Integer.parseInt(line.substring(colonPos + 1));
			}
		} else if(semiColonPos >= 0) {
			dto.m_IP = line.substring(equalPos + 1, semiColonPos);
		} else {
			dto.m_IP = line.substring(equalPos + 1);
		}
		
		// A ';' that ends the line adds no prefix.
		if(semiColonPos >= 0 && semiColonPos + 1 < line.length()) {
			line = line.substring(line.indexOf(';') + 1);
			
			String[] split = line.split(",");
			for(int i = 0; i < split.length; i++) {
				dto.m_PrefixList.add(split[i]);
			}
		}
		
		m_dtoList.add(dto);
	}
	
	public class DTO implements java.io.Serializable {
		public String m_name;
		public String m_IP;
		public long m_port;
		public ArrayList m_PrefixList;
		
		public DTO() {
			m_port = 1720;
			m_PrefixList = new ArrayList();
		}
		
		public String toString() {
			String result = new String();
			
			// The port is always written, so an entry read without one comes back with ":1720".
			result = m_name + "=" + m_IP + ":" + m_port;
			
			for(int i = 0; i < m_PrefixList.size(); i++) {
				if(i == 0) {
					result += ";" + m_PrefixList.get(i);
				} else {
					result += "," + m_PrefixList.get(i);
				}
			}

			result += "\n";
			
			return result;
		}
	}
}
