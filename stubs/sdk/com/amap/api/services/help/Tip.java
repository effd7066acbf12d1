/* Stand-in for the AMap search SDK's Tip: only named by Inputtips.InputtipsListener. */
package com.amap.api.services.help;

public class Tip {
}
