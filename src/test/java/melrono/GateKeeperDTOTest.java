/*
 * Tests for the gatekeeper configuration model: INI-style text is fed to
 * GateKeeperDTO.buildObject, and the test checks the typed fields of the per-section DTOs and the
 * text that toString writes back. The parse helper builds a fresh model from each test's lines, so
 * no state is shared between tests. One test runs main and scans what it prints. The others cover
 * section order, defaults, skipped input, lists built from several lines, and a full
 * parse–print–reparse cycle whose text must come out the same.
 */
package melrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

public class GateKeeperDTOTest {

    /**
     * Lines are joined with "\n" and the last one gets no trailing newline, so buildObject must
     * handle a final line that ends at end of stream.
     */
    private static GateKeeperDTO parse(String... lines) throws Exception {
        GateKeeperDTO dto = new GateKeeperDTO();
        dto.buildObject(new BufferedReader(new StringReader(String.join("\n", lines))));
        return dto;
    }

    @Test
    public void mainPrintsTheExampleFromTheWorkingDirectory() throws Exception {
        // System.out is swapped for a capturing stream; the finally block restores it even if main
        // throws, so later tests still print to the console.
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            GateKeeperDTO.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        String out = captured.toString();
        // Output before the marker is dropped, so matches count only in the printed example. If
        // the marker is missing, indexOf gives -1 and substring throws, which fails the test.
        out = out.substring(out.indexOf("Main gatekeeper.ini\n[Gatekeeper::Main]\n"));
        String[] values = {"Name=ExampleGK", "Rotate=Daily", "CallSignalPort=1720",
            "RTPPortRange=30000-30999", "0044=neighbor", "nb1=192.0.2.10:1719;0044", "admin=secret",
            "0049=49", "gw1=in=0=49", "AcceptGatewayPrefixes=1", "RoundRobinGateways=1",
            "RadAliasAuth=required;ARQ", "Servers=192.0.2.20:1812:1813:authkey",
            "RadAcct=sufficient;start,stop", "Servers=192.0.2.21:1812:1813:acctkey",
            "DefaultCallDurationLimit=3600", "192.0.2.30:1720=gw1;", "GatewayPrefixes=0044,0049"};
        // Each value must appear as a whole line, with "\n" on both sides. contains only checks
        // presence, so "Servers=" passes once either server line is printed.
        for (int i = 0; i < values.length; i++) {
            assertTrue(values[i], out.contains("\n" + values[i] + "\n"));
        }
    }

    @Test
    public void fullConfigurationParsesAndReadsBackToTheSameText() throws Exception {
        // The input covers every section the model maps, plus a "Fourtytwo=42" key under Main that
        // checkFullConfiguration does not inspect.
        GateKeeperDTO dto = parse(
            "[Gatekeeper::Main]", "Fourtytwo=42", "Name=gk1", "EndpointIDSuffix=sfx", "TimeToLive=120",
            "[LogFile]", "Rotate=Weekly", "RotateTime=03",
            "[RoutedMode]", "GKRouted=0", "CallSignalPort=1730", "Q931PortRange=20000-20999",
            "ConnectTimeout=5000", "FailoverCauses=1-5",
            "[Proxy]", "Enable=0", "T120PortRange=41000-41999",
            "[RoutingPolicy]", "0044=neighbor", "Default=internal",
            "[RasSrv::Neighbors]", "nb1=192.0.2.10:1719;0044,0045",
            "[GkStatus::Auth]", "rule=regex", "KeyFilled=123", "DelayReject=2", "default=allow",
            "[RasSrv::RewriteE164]", "0049=49",
            "[RasSrv::GWRewriteE164]", "gw1=in=0=49",
            "[RasSrv::RRQFeatures]", "AcceptEndpointIdentifier=0", "AcceptGatewayPrefixes=1",
            "OverwriteEPOnSameAddress=0",
            "[RasSrv::ARQFeatures]", "CallUnregisteredEndpoints=1", "RoundRobinGateways=1",
            "[Gatekeeper::Auth]", "RadAliasAuth=optional;ARQ",
            "[RadAliasAuth]", "Servers=192.0.2.20:1645:1646:k1", "UseDialedNumber=0",
            "[Gatekeeper::Acct]", "RadAcct=required;stop",
            "[RadAcct]", "Servers=192.0.2.21:1812:1814:k2", "UseDialedNumber=0",
            "[CallTable]", "DefaultCallDurationLimit=3600", "AcctUpdateInterval=30",
            "SingleFailoverCDR=TRUE",
            "[RasSrv::PermanentEndpoints]", "192.0.2.30:1721=gw1;",
            "[EP::gw1]", "Capacity=10", "GatewayPriority=2", "GatewayPrefixes=0044,0049");
        checkFullConfiguration(dto);
        String text = dto.toString();
        // Reparsing the printed text and checking the same fields shows that toString writes
        // everything it read. Comparing the two texts shows that a second print is identical to
        // the first.
        GateKeeperDTO reread = parse(text);
        checkFullConfiguration(reread);
        assertEquals(text, reread.toString());
    }

    private static void checkFullConfiguration(GateKeeperDTO dto) {
        assertEquals("gk1", dto.m_gatekeeperMainDTO.m_name);
        assertEquals("sfx", dto.m_gatekeeperMainDTO.m_endPointSuffix);
        assertEquals(120, dto.m_gatekeeperMainDTO.m_timeToLive);
        assertEquals("Weekly", dto.m_logfileDTO.m_rotateInterval);
        assertEquals("03", dto.m_logfileDTO.m_rotateTime);
        RoutedModeDTO routed = dto.m_routedModeDTO;
        assertEquals(0, routed.m_gkRouted);
        assertEquals(1730, routed.m_callSignalPort);
        assertEquals(20000, routed.m_Q931PortRangeMin);
        assertEquals(20999, routed.m_Q931PortRangeMax);
        assertEquals(5000, routed.m_connectTimeout);
        assertEquals("1-5", routed.m_failoverCauses);
        assertEquals(0, dto.m_proxyDTO.m_enable);
        assertEquals(41000, dto.m_proxyDTO.m_T120PortRangeMin);
        assertEquals(41999, dto.m_proxyDTO.m_T120PortRangeMax);
        // "Default=internal" is not in the list; only the "0044=neighbor" prefix is kept.
        assertEquals(Arrays.asList("0044"), dto.m_routingPolicyDTO.m_neighborPrefixes);
        RasSrvNeighborsDTO.DTO neighbor = (RasSrvNeighborsDTO.DTO) dto.m_rasservNeighborsDTO.m_dtoList.get(0);
        assertEquals("nb1", neighbor.m_name);
        assertEquals("192.0.2.10", neighbor.m_IP);
        assertEquals(1719, neighbor.m_port);
        assertEquals(Arrays.asList("0044", "0045"), neighbor.m_PrefixList);
        GkStatusAuthDTO status = dto.m_gkStatusAuthDTO;
        assertEquals("regex", status.m_rule);
        assertEquals("123", status.m_keyFilled);
        assertEquals(2, status.m_delayReject);
        assertEquals("allow", status.m_default);
        // RewriteE164 entries are kept as raw "key=value" strings, not split.
        assertEquals(Arrays.asList("0049=49"), dto.m_rasservRewriteE164DTO.m_dtoList);
        RasSrvGWRewriteE164DTO.DTO gateway =
            (RasSrvGWRewriteE164DTO.DTO) dto.m_rassrvGWRewriteE164DTO.m_dtoList.get(0);
        assertEquals("gw1", gateway.m_name);
        // A translation's toString rebuilds its "type=from=to" text, here "in=0=49".
        assertEquals("in=0=49", gateway.m_translationList.get(0).toString());
        assertEquals(0, dto.m_rassrvRRQFeaturesDTO.m_acceptEndpointIdentifier);
        assertEquals(1, dto.m_rassrvRRQFeaturesDTO.m_acceptGatewayPrefixes);
        assertEquals(0, dto.m_rassrvRRQFeaturesDTO.m_overwriteEPOnSameAddress);
        assertEquals(1, dto.m_rassrvARQFeaturesDTO.m_callUnregisteredEndpoints);
        assertEquals(1, dto.m_rassrvARQFeaturesDTO.m_roundRobinGateways);
        assertEquals("optional;ARQ", dto.m_gatekeeperAuthDTO.m_radAliasAuth);
        RadAliasAuthDTO alias = dto.m_radAliasAuthDTO;
        assertEquals("192.0.2.20", alias.m_radiusServerIP);
        assertEquals(1645, alias.m_authPort);
        assertEquals(1646, alias.m_accountingPort);
        assertEquals("k1", alias.m_sharedSecret);
        assertEquals(0, alias.m_useDialedNumber);
        assertEquals("required;stop", dto.m_gatekeeperAcctDTO.m_radAcct);
        RadAcctDTO acct = dto.m_radAcctDTO;
        assertEquals("192.0.2.21", acct.m_radiusServerIP);
        assertEquals(1814, acct.m_accountingPort);
        assertEquals("k2", acct.m_sharedSecret);
        assertEquals(0, acct.m_useDialedNumber);
        assertEquals(3600, dto.m_callTableDTO.m_defaultCallDurationLimit);
        assertEquals(30, dto.m_callTableDTO.m_accountingUpdateInterval);
        // SingleFailoverCDR is kept as the literal string, with its case as given.
        assertEquals("TRUE", dto.m_callTableDTO.m_single_failover_cdr);
        PermanentEndpointDTO.DTO endpoint =
            (PermanentEndpointDTO.DTO) dto.m_permanentEndpointDTO.m_dtoList.get(0);
        assertEquals("192.0.2.30", endpoint.m_ip);
        assertEquals(1721, endpoint.m_port);
        assertEquals("gw1", endpoint.m_name);
        // Capacity, priority and prefixes come from the separate [EP::gw1] section, matched to the
        // endpoint by name.
        assertEquals(10, endpoint.m_capacity);
        assertEquals(2, endpoint.m_priority);
        assertEquals(Arrays.asList("0044", "0049"), endpoint.m_prefixes);
    }

    @Test
    public void sectionsInAnyOrderWithUnknownSectionAndStrayKeySkipped() throws Exception {
        // Input checked here: a key before any section, a ';' comment, a blank line, and an
        // unknown section whose Name line must not overwrite Main's name.
        GateKeeperDTO dto = parse("StrayKey=1", "; comment", "", "[Proxy]", "Enable=0",
            "[Unknown]", "Name=other", "[Gatekeeper::Main]", "Name=gk2", "[LogFile]", "Rotate=Daily");
        assertEquals(0, dto.m_proxyDTO.m_enable);
        assertEquals("gk2", dto.m_gatekeeperMainDTO.m_name);
        assertEquals("Daily", dto.m_logfileDTO.m_rotateInterval);
        // A section that never appears leaves its DTO field null.
        assertNull(dto.m_routedModeDTO);
        String text = dto.toString();
        // Output order is fixed by the model: Main is written before Proxy even though Proxy came
        // first in the input.
        assertTrue(text.indexOf("[Gatekeeper::Main]") < text.indexOf("[Proxy]"));
        assertFalse(text.contains("Unknown") || text.contains("other") || text.contains("StrayKey"));
    }

    @Test
    public void rotateTimeIsNotTakenAsRotate() throws Exception {
        LogFileDTO log = parse("[LogFile]", "RotateTime=05").m_logfileDTO;
        // "RotateTime" starts with "Rotate". If the key were matched as a prefix, the interval
        // would become "05" instead of keeping the default "Hourly".
        assertEquals("Hourly", log.m_rotateInterval);
        assertEquals("05", log.m_rotateTime);
    }

    @Test
    public void neighborsWithAndWithoutPortAndPrefixes() throws Exception {
        RasSrvNeighborsDTO neighbors = parse("[RasSrv::Neighbors]", "a=192.0.2.1",
            "b=192.0.2.2;01,02", "c=192.0.2.3:1721;03", "d=192.0.2.4:1719").m_rasservNeighborsDTO;
        RasSrvNeighborsDTO.DTO a = (RasSrvNeighborsDTO.DTO) neighbors.m_dtoList.get(0);
        RasSrvNeighborsDTO.DTO b = (RasSrvNeighborsDTO.DTO) neighbors.m_dtoList.get(1);
        RasSrvNeighborsDTO.DTO c = (RasSrvNeighborsDTO.DTO) neighbors.m_dtoList.get(2);
        RasSrvNeighborsDTO.DTO d = (RasSrvNeighborsDTO.DTO) neighbors.m_dtoList.get(3);
        assertEquals("192.0.2.1", a.m_IP);
        // A neighbor with no port gets 1720, and with no ';' part gets an empty prefix list.
        assertEquals(1720, a.m_port);
        assertTrue(a.m_PrefixList.isEmpty());
        assertEquals("192.0.2.2", b.m_IP);
        assertEquals(Arrays.asList("01", "02"), b.m_PrefixList);
        assertEquals("192.0.2.3", c.m_IP);
        assertEquals(1721, c.m_port);
        assertEquals(Arrays.asList("03"), c.m_PrefixList);
        assertEquals("192.0.2.4", d.m_IP);
        assertEquals(1719, d.m_port);
        assertEquals("[RasSrv::Neighbors]\na=192.0.2.1:1720\nb=192.0.2.2:1720;01,02\n"
            + "c=192.0.2.3:1721;03\nd=192.0.2.4:1719\n", neighbors.toString());
    }

    @Test
    public void permanentEndpointsAndTheirDetails() throws Exception {
        // "gw1;" keeps only the name before ';'. gw2 has no port and no [EP::] section.
        PermanentEndpointDTO endpoints = parse("[RasSrv::PermanentEndpoints]",
            "192.0.2.5:1721=gw1;", "192.0.2.6=gw2", "[EP::gw1]", "Capacity=5", "GatewayPrefixes=01",
            "GatewayPrefixes=02,03", "[EP::ghost]", "Capacity=7").m_permanentEndpointDTO;
        // [EP::ghost] matches no permanent endpoint, so no entry is created for it.
        assertEquals(2, endpoints.m_dtoList.size());
        PermanentEndpointDTO.DTO gw1 = (PermanentEndpointDTO.DTO) endpoints.m_dtoList.get(0);
        PermanentEndpointDTO.DTO gw2 = (PermanentEndpointDTO.DTO) endpoints.m_dtoList.get(1);
        assertEquals("192.0.2.5", gw1.m_ip);
        assertEquals(1721, gw1.m_port);
        assertEquals("gw1", gw1.m_name);
        assertEquals(5, gw1.m_capacity);
        // GatewayPrefixes lines add to the list in order: "01" then "02,03" gives three prefixes.
        assertEquals(Arrays.asList("01", "02", "03"), gw1.m_prefixes);
        assertEquals("192.0.2.6", gw2.m_ip);
        assertEquals(1720, gw2.m_port);
        assertEquals("gw2", gw2.m_name);
        // An endpoint with no EP section keeps capacity 0.
        assertEquals(0, gw2.m_capacity);
        assertFalse(endpoints.toString().contains("ghost"));
    }

    @Test
    public void e164RewriteSkipsLinesWithoutEquals() throws Exception {
        RasSrvRewriteE164DTO rewrite =
            parse("[RasSrv::RewriteE164]", "12345", "0049=49").m_rasservRewriteE164DTO;
        // addString is called directly after parsing to check that a ';' comment line is skipped,
        // just like "12345", which has no '='.
        rewrite.addString("; note");
        assertEquals(1, rewrite.dtoList.size());
        assertEquals("[RasSrv::RewriteE164]\n0049=49\n", rewrite.toString());
    }

    @Test
    public void gatewayRewriteWithTwoTranslations() throws Exception {
        RasSrvGWRewriteE164DTO rewrite =
            parse("[RasSrv::GWRewriteE164]", "gw=in=0=49;out=1=2").m_rassrvGWRewriteE164DTO;
        RasSrvGWRewriteE164DTO.DTO gw = (RasSrvGWRewriteE164DTO.DTO) rewrite.m_dtoList.get(0);
        assertEquals("gw", gw.m_name);
        RasSrvGWRewriteE164DTO.DTO.TranslationDTO out =
            (RasSrvGWRewriteE164DTO.DTO.TranslationDTO) gw.m_translationList.get(1);
        // Translations are split at ';' and each one at '=' into type, original prefix and
        // translated prefix.
        assertEquals("out", out.m_translationType);
        assertEquals("1", out.m_originalPrefix);
        assertEquals("2", out.m_translatedPrefix);
        // The printed text joins the translations again with ';', the same as the input.
        assertEquals("[RasSrv::GWRewriteE164]\ngw=in=0=49;out=1=2\n", rewrite.toString());
    }

    @Test
    public void routingPolicyDefaultIsDroppedAndWrittenLast() throws Exception {
        RoutingPolicyDTO policy =
            parse("[RoutingPolicy]", "Default=internal", "01=neighbor").m_routingPolicyDTO;
        assertEquals(Arrays.asList("01"), policy.m_neighborPrefixes);
        // Default is kept apart from the neighbor prefixes and always written after them, whatever
        // its input position.
        assertEquals("[RoutingPolicy]\n01=neighbor\nDefault=internal\n", policy.toString());
    }

    @Test
    public void gkStatusAuthKeepsOtherLinesInOrder() throws Exception {
        GkStatusAuthDTO auth =
            parse("[GkStatus::Auth]", "bob=b", "rule=explicit", "alice=a").m_gkStatusAuthDTO;
        assertEquals("explicit", auth.m_rule);
        // Lines that are not known keys are kept as user=password strings in input order; "rule"
        // is taken out of the sequence.
        assertEquals(Arrays.asList("bob=b", "alice=a"), auth.m_user_password);
        // With no default line in the input, "default=forbid" is written. The kept user lines
        // follow it in their input order.
        assertTrue(auth.toString().endsWith("default=forbid\nbob=b\nalice=a\n"));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericNumberThrows() throws Exception {
        // buildObject does not catch a parse failure on a numeric key; the NumberFormatException
        // reaches the caller.
        parse("[Gatekeeper::Main]", "TimeToLive=abc");
    }
}
