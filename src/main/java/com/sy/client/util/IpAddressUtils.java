/*
 * Walks every network interface, and each of its addresses, in the order the system lists them and
 * stops at the first match. With several active interfaces, which one wins depends on that order;
 * IPv6 addresses are skipped.
 */
package com.sy.client.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This device's address on the network.
 */
public class IpAddressUtils {

	/** The first IPv4 address that is not a loopback one, or "" when there is none or none can be read. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Logger.logDebug(IpAddressUtils.class.getSimpleName(), e.toString());
		}
		return "";
	}
}
