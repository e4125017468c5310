package com.selmetix.f5.bottom.model.chip;

/** The price window of the K-line beside the chip distribution: its highest and lowest price. */
public class ChipPriceModel {
    public float highPrice;
    public float lowPrice;
}
