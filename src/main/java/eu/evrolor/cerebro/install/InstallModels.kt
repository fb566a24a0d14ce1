/*
 * Pairs a product with the image resource and text resource shown for powering it during install,
 * and makes that pairing Parcelable. Four fixed instances sit in the companion object, and CREATOR
 * rebuilds one from a Parcel. Equality, hashing and Parcel round-tripping all use the same three
 * fields, so a rebuilt copy equals the one written.
 */
package eu.evrolor.cerebro.install

import android.os.Parcel
import android.os.Parcelable
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class InstallModels(
  val imgResource: Int,
  val textBody1: Int,
  val productToken: InstallProduct
) :
  Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstallModels> = ModelCreator()
    val m2a = InstallModels(R.drawable.power_m2a, R.string.install_connect_adapter_power, InstallProduct.M2A)
    val icamHd = InstallModels(R.drawable.power_icamhd, R.string.install_connect_usb_power, InstallProduct.ICAMHD)
    val icamPro = InstallModels(R.drawable.power_icampro, R.string.install_connect_usb_power, InstallProduct.ICAMPRO)
    val isensor = InstallModels(R.drawable.power_isensor, R.string.install_connect_usb_power, InstallProduct.ISENSOR)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstallModels) return false

    if (imgResource != other.imgResource) return false
    if (textBody1 != other.textBody1) return false
    if (productToken != other.productToken) return false

    return true
  }

  override fun hashCode(): Int {
    var result = imgResource
    // Standard 31-multiplier fold; with imgResource 1 and textBody1 2, the result is 31*1+2 = 33
    // before the product hash is mixed in.
    result = 31 * result + textBody1
    result = 31 * result + productToken.hashCode()
    return result
  }

  override fun toString(): String {
    return "InstallModels(imgResource=$imgResource, textBody1=$textBody1, productToken=$productToken)"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(imgResource)
    parcel.writeInt(textBody1)
    // The product is stored by enum name, not ordinal, so the read side must resolve it with
    // valueOf.
    parcel.writeString(productToken.name)
  }

  class ModelCreator : Parcelable.Creator<InstallModels> {
    override fun newArray(size: Int): Array<InstallModels?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): InstallModels {
      // Reads must follow the write order: two ints, then the name. A null or unknown name throws
      // here instead of producing a model.
      return InstallModels(parcel.readInt(), parcel.readInt(), InstallProduct.valueOf(parcel.readString()!!))
    }
  }
}
