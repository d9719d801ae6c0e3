/* Stand-in for the billing SDK's native library megjb (not available here): an empty library, so
   that CmgameApplication's System.loadLibrary("megjb") succeeds. Built into target/native. */
