package com.oblania.ordergoods.szx.module.goods;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.ScanAct;

import org.junit.Test;

public class GoodsScanTest extends Screens {

    @Test
    public void aScannedBarCodeFindsTheGoods() throws Exception {
        shop();
        click(R.id.iv_scan);
        until(ScanAct.class);
        // the camera's frame: the bar code of 金龙鱼调和油 printed black on white (NV21, the luminance plane first)
        BitMatrix code = new EAN13Writer().encode("6948195800019", BarcodeFormat.EAN_13, 300, 80);
        // NV21 takes 12 bits per pixel: 300 × 80 = 24000 luminance bytes plus half as much chroma,
        // 36000 bytes in all.
        byte[] frame = new byte[300 * 80 * 3 / 2];
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 300; x++) frame[y * 300 + x] = (byte) (code.get(x, y) ? 0 : 255);
        assertEquals("6948195800019", ((ScanAct) top()).onPreviewFrame(frame, 300, 80));
        until(GoodsScanAct.class);
        until("金龙鱼调和油5L");
        visibleRow(0).findViewById(R.id.iv_circular_add).performClick();
        until(() -> mine("cart", 3006) != null); // 2 barrels at least: the first tap puts in 2
        assertEquals("2", mine("cart", 3006).get("FQty").getAsString());
    }
}
