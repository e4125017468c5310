package com.selmetix.scan.config

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * How the scan container looks and acts: whether the result overlay shows the codes' text, the scan
 * frame's style (ScanView.STYLE_LINE or STYLE_GRID), colour, corner marks and size (a share of the
 * preview's shorter side, which is also the part of each camera frame that is decoded), whether the
 * album and the flash buttons show, and whether codes are handled one after another as they are read
 * (serial) instead of being shown for the user to pick.
 */
class ScanConfig(
    var shouldShowContent: Boolean = true,
    var scanViewMode: Int = 0,
    var scanViewColor: Int = Color.GREEN,
    var drawBoundary: Boolean = true,
    var frameScale: Float = 0.7f,
    var shouldShowLocalScan: Boolean = true,
    var shouldShowFlashSwitch: Boolean = true,
    var isSerialScan: Boolean = false,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt() == 1, parcel.readInt(), parcel.readInt(), parcel.readInt() == 1,
        parcel.readFloat(), parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (shouldShowContent) 1 else 0)
        dest.writeInt(scanViewMode)
        dest.writeInt(scanViewColor)
        dest.writeInt(if (drawBoundary) 1 else 0)
        dest.writeFloat(frameScale)
        dest.writeInt(if (shouldShowLocalScan) 1 else 0)
        dest.writeInt(if (shouldShowFlashSwitch) 1 else 0)
        dest.writeInt(if (isSerialScan) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScanConfig> {
        override fun createFromParcel(parcel: Parcel): ScanConfig = ScanConfig(parcel)

        override fun newArray(size: Int): Array<ScanConfig?> = arrayOfNulls(size)
    }
}
