package eu.evrolor.cerebro.setting.speech

/** A choice in the sound dialog: its label and what choosing it does. */
class AudioFile(val name: String, val action: () -> Unit)
