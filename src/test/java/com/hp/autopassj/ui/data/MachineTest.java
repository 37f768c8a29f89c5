package com.hp.autopassj.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.ui.DirectAccess;

import java.util.ArrayList;

import org.junit.Test;

public class MachineTest {

	/**
	 * The device IDs GUIDelegator stores at start come back in the machine that request 112 hands
	 * to the product-profile and summary screens, whatever PD path each one names.
	 */
	@Test
	public void deviceIDsSetAtStartReachTheScreens() throws Exception {
		OvLicDeviceID ids = new OvLicDeviceID();
		ids.add("DEV-01");
		Machine.getLocalMachine("start.properties").setDeviceIDList(ids.getDeviceIDList());
		try {
			Request req = new Request();
			req.setRequestID(112);
			req.put("PDFPATH", "other.properties");
			Response res = new DirectAccess().processRequest(req);
			Machine mach = (Machine) res.get("LIC_SYSTEM");
			assertSame(Machine.getLocalMachine("third.properties"), mach);
			assertEquals("DEV-01", mach.getDeviceIDList().get(0));
			assertTrue(mach.getIPList().contains(mach.getPrimaryIPAddress()));
		} finally {
			Machine.getLocalMachine(null).setDeviceIDList(new ArrayList<String>());
		}
	}

	/**
	 * ClientStub merges requests into responses: a null value must pass, and a new request must
	 * not ask for a repaint.
	 */
	@Test
	public void requestsTakeNullValuesAndPaintNothing() {
		Request req = new Request();
		req.put("SYSTEM_INFO", null);
		Response res = new Response();
		res.putAll(req);
		assertTrue(res.containsKey("SYSTEM_INFO"));
		assertNull(res.get("SYSTEM_INFO"));
		assertEquals(0, req.getNextScrID());
	}
}
