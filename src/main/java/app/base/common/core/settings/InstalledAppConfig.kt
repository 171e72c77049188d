package app.base.common.core.settings

/** The installed-apps settings (the number of apps installed in the sandbox): the sandbox facade. */
typealias InstalledAppConfig = app.sandbox.Sandbox
