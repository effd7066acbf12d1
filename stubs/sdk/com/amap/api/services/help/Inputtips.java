/* Stand-in for the AMap input tips service: the app only implements its listener and never asks for tips. */
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
