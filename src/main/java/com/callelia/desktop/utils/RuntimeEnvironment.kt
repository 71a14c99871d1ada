package com.callelia.desktop.utils

/**
 * RuntimeEnvironment handles different modes of running the desktop application:
 * - Development: Running from Gradle/IDE
 * - Staging: Selected explicitly
 * - Production: Packaged app
 *
 * It detects the environment from explicit settings or heuristics.
 */
object RuntimeEnvironment {
    // Property key used to mark environment as packaged (for production)
    private const val PACKAGED_MARKER = "cycliqplus.app.packaged"

    /**
     * Sealed class representing different runtime environments
     */
    sealed class Environment {
        object Development : Environment()
        object Staging : Environment()
        object Production : Environment()
        
        /**
         * Returns the environment name suitable for Sentry
         */
        fun getSentryName(): String = when (this) {
            is Development -> "development"
            is Staging -> "staging"
            is Production -> "production"
        }

        override fun toString(): String = when (this) {
            is Development -> "development"
            is Staging -> "staging"
            is Production -> "production"
        }
    }

    /**
     * Detects the current runtime environment based on system properties and environment variables
     */
    fun detectEnvironment(): Environment {
        // Check for explicit environment property (highest priority)
        val envProperty = System.getProperty("callelia.env")?.lowercase()
        val envVariable = System.getenv("CALLELIA_ENV")?.lowercase()
        
        // The system property wins over the environment variable; a blank value in either is
        // treated as unset and falls through.
        val explicitEnv = envProperty?.takeIf { it.isNotBlank() }
            ?: envVariable?.takeIf { it.isNotBlank() }
        
        // If explicit environment is set, use it
        return when (explicitEnv) {
            "staging" -> Environment.Staging
            "development" -> Environment.Development
            "production" -> Environment.Production
            else -> detectByHeuristics()
        }
    }
    
    /**
     * Attempts to detect the environment using various heuristics
     */
    fun detectByHeuristics(): Environment {
        // Check if running from a packaged application
        val isPackaged = System.getProperty(PACKAGED_MARKER) != null
        // The packaged marker only needs to exist; its value is never read, so even an empty
        // string means production.
        if (isPackaged) {
            return Environment.Production
        }
        
        // Check if running from Gradle
        if (detectGradleRun()) {
            // Gradle detection is checked before the IDE checks, so a Gradle run launched from an
            // IDE still reports development.
            return Environment.Development
        }
        
        // Check if running directly from an IDE (auto-detection)
        val classLoader = RuntimeEnvironment::class.java.classLoader
        println("ClassLoader: $classLoader")
        
        // Common patterns in class loaders when running from IDEs
        val isRunningFromIDE = classLoader.toString().contains("IntelliJ") || 
            classLoader.toString().contains("Fleet") ||
            System.getProperty("java.class.path").contains("idea_rt.jar")
            
        if (isRunningFromIDE) {
            println("Detected IDE run")
            return Environment.Development
        }
        
        // Default to production if no development hints were detected
        return Environment.Production
    }
    
    /**
     * Attempts to detect if the application is running from Gradle
     */
    private fun detectGradleRun(): Boolean {
        // Check for Gradle-specific system properties
        val gradleIndicators = listOf(
            "org.gradle.runtime.name",
            "org.gradle.project.dir",
            "gradle.runtime.name",
            "gradle.user.home"
        )
        
        // Any single signal is enough: one of the listed properties, "gradle" anywhere in the
        // class path, or a class on the current thread's stack whose name contains "gradle" in any
        // case.
        return gradleIndicators.any { System.getProperty(it) != null } ||
            System.getProperty("java.class.path").contains("gradle") ||
            Thread.currentThread().stackTrace.any { it.className.contains("gradle", ignoreCase = true) }
    }
}
