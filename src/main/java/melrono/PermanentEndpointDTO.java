/*
 * Keeps the list of permanent endpoints and their per-endpoint settings. addString turns each
 * ip[:port]=name line of the list section into a DTO in m_dtoList. addEndpointDetails later fills
 * capacity, priority and prefixes into the DTOs whose name matches, so the list must be populated
 * first. toString writes the list lines, then one [EP::...] block per endpoint.
 */
package melrono;

import java.io.Serializable;
import java.util.ArrayList;

public class PermanentEndpointDTO implements Serializable {
    public static final String RASSRV_PERMANENT_ENDPOINTS =
        "[RasSrv::PermanentEndpoints]";
    public static final String CAPACITY = "Capacity";
    public static final String GATEWAY_PRIORITY = "GatewayPriority";
    public static final String GATEWAY_PREFIXES = "GatewayPrefixes";

//ip:1720=ENDPOINT[x]
//[EP::ENDPOINT[x]]
//Capacity=#
//GatewayPriority=#
//GatewayPrefixes=###, 456, 212
    public class DTO implements Serializable {
        /**
         * Taken from the static counter ID, so numbering continues across holders and restarts at
         * 1 whenever a new PermanentEndpointDTO is constructed.
         */
        public long id = ID++;
        public String m_ip;
        /**
         * Kept when the list line has no ':port' part.
         */
        public int m_port = 1720;
        public String m_name;
        public int m_capacity;
        public int m_priority;
        public ArrayList m_prefixes = new ArrayList();

        public String getPermanentEndpointString() {
            return m_ip + ":" + m_port + "=" + m_name + ";\n";
        }

        public String toString() {
            String result = "[EP::" +  m_name + "]" + "\n" +
                CAPACITY + "=" + m_capacity+ "\n" +
                GATEWAY_PRIORITY+ "=" + m_priority + "\n" +
                GATEWAY_PREFIXES+ "=";
            // Prefixes are joined with commas and no added spaces, so "123" and "456" become
            // GatewayPrefixes=123,456.
            for (int i=0; i<m_prefixes.size(); i++) {
                if (i == 0) {
                    result += m_prefixes.get(i);
                } else {
                    result += ("," +m_prefixes.get(i));
                }
            }
            return result + "\n";
        }
    }

    static long ID;
    public ArrayList m_dtoList;

    public PermanentEndpointDTO() {
        ID = 1;
        m_dtoList = new ArrayList();
    }

    public String toString() {
        String result = RASSRV_PERMANENT_ENDPOINTS + "\n";
        for (int i=0; i<m_dtoList.size(); i++) {
            result += ( (DTO)m_dtoList.get(i)).getPermanentEndpointString();
        }
        result += "\n\n";
        for (int i=0; i<m_dtoList.size(); i++)  {
            result += m_dtoList.get(i) + "\n";
        }
        return result;
    }

    public void addString(String str) {
        if (str.indexOf('=') >=0) {
            int index_equal = str.indexOf('=');
            int index_colon = str.indexOf(':');
            DTO dto = new DTO();
            if (index_colon >= 0) {
                dto.m_ip = str.substring(0, index_colon);
                dto.m_port = Integer.parseInt(str.substring(index_colon+1, index_equal));
                dto.m_name = str.substring(index_equal + 1);
                if (dto.m_name.indexOf(';') >= 0) {
                    dto.m_name = dto.m_name.substring(0, dto.m_name.indexOf(';'));
                }
            } else {
                dto.m_ip = str.substring(0, index_equal);
                dto.m_name = str.substring(index_equal + 1);
                if (dto.m_name.indexOf(';') >= 0) {
                    dto.m_name = dto.m_name.substring(0, dto.m_name.indexOf(';'));
                }
            }
            m_dtoList.add(dto);
        }
    }

    /**
     * Echoes both arguments to standard output, then updates every DTO whose name equals endpoint.
     * Duplicate names all receive the value, and an unknown name changes nothing.
     */
    public void addEndpointDetails(String endpoint, String str){
        System.out.println(endpoint);
        System.out.println(str);
        DTO dto;
        for (int x=0; x<m_dtoList.size(); x++){
            dto = (DTO) m_dtoList.get(x);
            if (dto.m_name.equals(endpoint)) {
                if (str.startsWith(CAPACITY)) {
                    dto.m_capacity = Integer.parseInt(str.substring(str.indexOf('=') + 1));
                } else if (str.startsWith(GATEWAY_PRIORITY)) {
                    dto.m_priority = Integer.parseInt(str.substring(str.indexOf('=') + 1));
                } else if (str.startsWith(GATEWAY_PREFIXES)) {
                    String prefixStream = str.substring(str.indexOf('=')+1);
                    // Splits on commas only, so spaces stay: "123, 456" adds "123" and " 456".
                    // Repeated lines append to the list rather than replace it.
                    String[] parts = prefixStream.split(",");
                    for (int i=0; i<parts.length; i++) {
                        dto.m_prefixes.add(parts[i]);
                    }
                }
        }
        }
    }
 }
