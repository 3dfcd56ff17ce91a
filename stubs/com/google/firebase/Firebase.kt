// Stand-in for the crash-reporting service's entry point (not the real SDK).
package com.google.firebase

object Firebase
