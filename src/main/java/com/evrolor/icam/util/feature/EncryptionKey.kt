package com.evrolor.icam.util.feature

/**
 * Face names are stored encrypted when the face-recognition grant (bit 0 of the grant mask, the
 * bit AiRecognitionFrag reads for face recognition) is set.
 */
class EncryptionKey(private val grants: Int) : Feature {

    override fun available(): Boolean {
        return grants > 0 && grants and 1 == 1
    }
}
