/*
 * Parses a gatekeeper configuration in INI form into one holder object per bracketed section and
 * renders it back as text. buildObject first collects every trimmed, non-blank line that does not
 * start with ';', then walks that list with one shared index. Each recognised header creates a
 * fresh holder, which is passed the following lines until the next line beginning with '['.
 * toString joins the holders that were filled in a fixed order, and main runs both steps on a
 * file. The permanent-endpoint holder is shared by the endpoint list section and every [EP::...]
 * section.
 */
package melrono;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;

public class GateKeeperDTO implements Serializable {
    /**
     * Each section field stays null until its header is read, and toString skips null fields, so
     * sections absent from the input are also absent from the output.
     */
    public GatekeeperMainDTO m_gatekeeperMainDTO;
    public LogFileDTO m_logfileDTO;
    public RoutedModeDTO m_routedModeDTO;
    public ProxyDTO m_proxyDTO;
    public RoutingPolicyDTO m_routingPolicyDTO;
    public RasSrvNeighborsDTO m_rasservNeighborsDTO;
    public GkStatusAuthDTO m_gkStatusAuthDTO;
    public RasSrvRewriteE164DTO m_rasservRewriteE164DTO;
    public RasSrvGWRewriteE164DTO m_rassrvGWRewriteE164DTO;
    public RasSrvRRQFeaturesDTO m_rassrvRRQFeaturesDTO;
    public RasSrvARQFeaturesDTO m_rassrvARQFeaturesDTO;
    public GatekeeperAuthDTO m_gatekeeperAuthDTO;
    public RadAliasAuthDTO m_radAliasAuthDTO;
    public GatekeeperAcctDTO m_gatekeeperAcctDTO;
    public RadAcctDTO m_radAcctDTO;
    public CallTableDTO m_callTableDTO;
    public PermanentEndpointDTO m_permanentEndpointDTO;
    public boolean m_writeRequired=false;

    public GateKeeperDTO() {

    }

    /**
     * Reads the reader to its end without closing it. A parse error inside a section holder, such
     * as a non-numeric number, propagates and leaves the fields set so far in place. Empty input
     * leaves every section null except the permanent-endpoint holder.
     */
    public void buildObject(BufferedReader reader) throws Exception {
        String str;
        ArrayList list = new ArrayList();
        while ( (str = reader.readLine())!=null) {
            // Trimming lets indented headers such as "  [Proxy]" compare equal. Only whole lines
            // starting with ';' are dropped, so a trailing "; note" stays part of its line.
            str = str.trim();
            if (str.length() > 0) {
                if (!str.startsWith(";")) {
                    list.add(str);
                }
            }
        }
        // Unlike the other holders, this one is created before the walk, so endpoint lines from
        // several sections land in one list. It also means toString always emits a
        // PermanentEndpoints header, even for a file without that section.
        m_permanentEndpointDTO = new PermanentEndpointDTO();
        int index = 0;
        // Each pass tries every header in one fixed order, so sections placed in another order are
        // picked up on a later pass. For [Proxy] followed by [Gatekeeper::Main], the first pass
        // takes Proxy and the second takes Main.
        while (index < list.size()) {
            // Start of this pass, compared at the end to detect a pass that consumed nothing.
            int current = index;
            // Headers must match exactly and case-sensitively. A header repeated later in the file
            // creates a new holder that replaces the earlier one and its values.
            if (index < list.size() && ((String)list.get(index)).equals(GatekeeperMainDTO.GATEKEEPER_MAIN)) {
                index++;
                m_gatekeeperMainDTO = new GatekeeperMainDTO();
                // A section's body ends at the next line beginning with '[', so a key line
                // starting with '[' would be taken as a header.
                while (index < list.size() &&
                       ( (String)list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_gatekeeperMainDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(LogFileDTO.LOG_FILE)) {
                index++;
                m_logfileDTO = new LogFileDTO();
                while (index < list.size() &&
                       ((String)list.get(index)).startsWith("[") == false) {
                    str = (String)list.get(index);
                    m_logfileDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RoutedMode]")) {
                index++;
                m_routedModeDTO = new RoutedModeDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_routedModeDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                ProxyDTO.PROXY)) {
                index++;
                m_proxyDTO = new ProxyDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_proxyDTO.addString(str);
                    index++;
                }
            }
            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RoutingPolicy]")) {
                index++;
                m_routingPolicyDTO = new RoutingPolicyDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);

                    m_routingPolicyDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RasSrv::Neighbors]")) {
                index++;
                m_rasservNeighborsDTO = new RasSrvNeighborsDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_rasservNeighborsDTO.addString(str);
                    index++;
                }
            }
            if (index < list.size() && ( (String) list.get(index)).equals(
                GkStatusAuthDTO.GK_STATUS_AUTH)) {
                index++;
                m_gkStatusAuthDTO = new GkStatusAuthDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_gkStatusAuthDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RasSrv::RewriteE164]")) {
                index++;
                m_rasservRewriteE164DTO = new RasSrvRewriteE164DTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_rasservRewriteE164DTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RasSrv::GWRewriteE164]")) {
                index++;
                m_rassrvGWRewriteE164DTO = new RasSrvGWRewriteE164DTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_rassrvGWRewriteE164DTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RasSrv::RRQFeatures]")) {
                index++;
                m_rassrvRRQFeaturesDTO = new RasSrvRRQFeaturesDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_rassrvRRQFeaturesDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RasSrv::ARQFeatures]")) {
                index++;
                m_rassrvARQFeaturesDTO = new RasSrvARQFeaturesDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_rassrvARQFeaturesDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                GatekeeperAuthDTO.GATEKEEPER_AUTH)) {
                index++;
                m_gatekeeperAuthDTO = new GatekeeperAuthDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_gatekeeperAuthDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RadAliasAuth]")) {
                index++;
                m_radAliasAuthDTO = new RadAliasAuthDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_radAliasAuthDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                GatekeeperAcctDTO.GATEKEEPER_ACCT)) {
                index++;
                m_gatekeeperAcctDTO = new GatekeeperAcctDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_gatekeeperAcctDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                "[RadAcct]")) {
                index++;
                m_radAcctDTO = new RadAcctDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_radAcctDTO.addString(str);
                    index++;
                }
            }

            if (index < list.size() && ( (String) list.get(index)).equals(
                CallTableDTO.CALL_TABLE)) {
                index++;
                m_callTableDTO = new CallTableDTO();
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_callTableDTO.addString(str);
                    index++;
                }
            }

            // No new holder is created here, so a repeated PermanentEndpoints section appends to
            // the same list instead of replacing it.
            if (index < list.size() && ( (String) list.get(index)).equals(
                PermanentEndpointDTO.RASSRV_PERMANENT_ENDPOINTS)) {
                index++;
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    m_permanentEndpointDTO.addString(str);
                    index++;
                }
            }

            // The endpoint name runs from after "[EP::" to the first ']', so "[EP::GW1]" gives
            // "GW1". Details only reach endpoints already listed, so an EP section placed in the
            // file before the PermanentEndpoints list finds no match and its lines are lost.
            if (index < list.size() && ( (String) list.get(index)).startsWith("[EP::")) {
                str = (String) list.get(index);
                String endpointname = str.substring("[EP::".length(), str.indexOf(']'));
                index++;
                while (index < list.size() && ( (String) list.get(index)).startsWith("[") == false) {
                    str = (String) list.get(index);
                    // Each line of the section is passed along with the endpoint name, which
                    // addEndpointDetails uses to find the matching list entries.
                    m_permanentEndpointDTO.addEndpointDetails(endpointname, str);
                    index++;
                }
            }
            // Guarantees progress: an unknown header such as "[Foo]", or a line outside any
            // section, matches no check, so the index steps past it. The unknown section's key
            // lines are then skipped one per pass, which drops the whole section. Without this
            // step the loop would never end.
            if (current == index)
                index++;
        }
    }

    /**
     * Writes the sections in a fixed order regardless of their order in the input, each followed
     * by a newline. Holders whose text already ends in a newline are therefore separated by a
     * blank line.
     */
    public String toString() {
        String result = "";
        if (m_gatekeeperMainDTO != null) {
            result += m_gatekeeperMainDTO + "\n";
        }
        if (m_logfileDTO != null) {
            result += m_logfileDTO + "\n";
        }
        if (m_routedModeDTO != null) {
            result += m_routedModeDTO + "\n";
        }
        if (m_proxyDTO != null) {
            result += m_proxyDTO + "\n";
        }
        if (m_routingPolicyDTO != null) {
            result += m_routingPolicyDTO + "\n";
        }
        if (m_rasservNeighborsDTO != null) {
            result += m_rasservNeighborsDTO + "\n";
        }
        if (m_gkStatusAuthDTO != null) {
            result += m_gkStatusAuthDTO + "\n";
        }
        if (m_rasservRewriteE164DTO != null) {
            result += m_rasservRewriteE164DTO + "\n";
        }

        if (m_rassrvGWRewriteE164DTO != null) {
            result += m_rassrvGWRewriteE164DTO + "\n";
        }

        if (m_rassrvRRQFeaturesDTO != null) {
            result += m_rassrvRRQFeaturesDTO + "\n";
        }

        if (m_rassrvARQFeaturesDTO != null) {
            result += m_rassrvARQFeaturesDTO + "\n";
        }
        if (m_gatekeeperAuthDTO != null) {
            result += m_gatekeeperAuthDTO + "\n";
        }

        if (m_radAliasAuthDTO != null) {
            result += m_radAliasAuthDTO + "\n";
        }
        if (m_gatekeeperAcctDTO != null) {
            result += m_gatekeeperAcctDTO + "\n";
        }

        if (m_radAcctDTO != null) {
            result += m_radAcctDTO + "\n";
        }

        if (m_callTableDTO != null) {
            result += m_callTableDTO + "\n";
        }

        // Non-null after buildObject. On an object that was never built, this and every other
        // field is null and the result is an empty string.
        if (m_permanentEndpointDTO != null) {
            result += m_permanentEndpointDTO + "\n";
        }

        return result;
    }

    /**
     * Reads gatekeeper.ini relative to the working directory and prints the rebuilt text. A
     * missing file throws FileNotFoundException out of main.
     */
    public static void main(String args[]) throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(
            "gatekeeper.ini"));
        GateKeeperDTO dto = new GateKeeperDTO();
        dto.buildObject(reader);

        System.out.println("Main gatekeeper.ini\n" + dto);
    }

}
