package eu.evrolor.cerebro.setting.main.config.profile

/**
 * The camera's profile part of its config.
 */
interface ProfileInfo
