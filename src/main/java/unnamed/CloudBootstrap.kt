/*
 * Runs the cloud SDK's one-time startup, then routes events, listener notifications, setting reads
 * and key checks. start registers hooks and database handlers on the caller's thread. A background
 * task then preloads ConfigCache and, in the main process, creates the handler thread, the cloud
 * handle and the receivers, setting ready last. dispatchEvent and the setting getters consult
 * ready, so earlier calls are dropped or get defaults. Main-process events are debounced on the
 * handler, while other processes broadcast them to the main process's receiver. Listener maps use
 * "_ANY" as a wildcard, and key checks combine fixed sets with a cached CRC32 bucket test.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.HandlerThread
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.CRC32
import org.cloud.library.CloudClient
import org.cloud.library.CloudService
import org.cloud.library.Listeners

/**
 * Central coordinator for the cloud SDK lifecycle.
 *
 * Manages initialization, event dispatching, configuration access,
 * and inter-component communication.
 */
@SuppressLint("StaticFieldLeak")
object CloudBootstrap {

    /**
     * Set only inside start's background task in the main process, and reading it earlier throws
     * because it is lateinit. dispatchEvent reaches it only after ready is set, which happens
     * after this assignment.
     */
    private lateinit var cloudHandle: MaintenanceHandler
    /**
     * Listeners by event name, where the "_ANY" entry holds listeners that receive every event;
     * the map itself is the lock for all reads and writes.
     */
    private val eventListeners = HashMap<String, HashSet<Listeners.EventListener>>()
    /**
     * Same layout as eventListeners but for key notifications, locked on itself.
     */
    private val keyListeners = HashMap<String, HashSet<Listeners.KeyListener>>()

    /**
     * Makes start run at most once; later calls return immediately, even with a different client.
     */
    private val started = AtomicBoolean(false)
    /**
     * Set true as the last step of start's background task; until then dispatchEvent drops events
     * and getSetting/getSettingInt return the default.
     */
    private val ready = AtomicBoolean(false)
    /**
     * Client passed to start; null until start runs.
     */
    private var service: CloudClient? = null
    /**
     * Guarded by its own monitor in isAllowedKey; getAllowedKeys hands out this live set, and
     * answers already cached are not recomputed if it changes.
     */
    private val allowedKeys = HashSet<String>()
    private val secondaryKeys = HashSet<String>()
    private val executor = ThreadPoolExecutor(3, 5, 1000L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())

    /**
     * Lowercased names, filled only in the main process and guarded by their own lock.
     */
    private val recordedKeys = HashSet<String>()
    /**
     * Memoised isAllowedKey answers per key, false ones included; nothing here removes entries, so
     * a later change to allowedKeys or to the device id leaves a cached answer as it was.
     */
    private val resultCache = HashMap<String?, Boolean>()
    private val secondaryCache = HashMap<String?, Boolean>()

    private var enabledFlag = true
    private var activeFlag = true

    /**
     * Seeds allowedKeys with fixed names that isAllowedKey accepts whatever their bucket.
     */
    init {
        allowedKeys.addAll(
            ArrayUtils.toList(
                arrayOf("AUTO_DAY_COUNT", "CG7HEAM")
            )
        )
        allowedKeys.addAll(
            ArrayUtils.toList(
                arrayOf(
                    "WGOeg2A", "Wgu9nR", "ihqfO3",
                    "LG2guWx", "CPBVvKl", "APjWHYj",
                    "3cbKBw", "wPpvxIm", "XG9OKIh",
                    "8aYUSZr", "XPNQejK", "caYPss0",
                    "aw9XCf", "SHydqhN", "2anOAPB",
                    "bHzmUqD", "2PKv7ru", "1Gg3wIJ",
                    "AGVgzg7", "U1269J", "oaLy8aX"
                )
            )
        )
    }

    @JvmStatic
    fun setCloudHandle(handle: MaintenanceHandler) {
        cloudHandle = handle
    }

    @JvmStatic
    fun getCloudHandle(): MaintenanceHandler {
        return cloudHandle
    }

    @JvmStatic
    fun getReadyFlag() = ready

    @JvmStatic
    fun getService(): CloudClient? = service

    @JvmStatic
    fun getAllowedKeys() = allowedKeys

    @JvmStatic
    fun getExecutor() = executor

    /**
     * Start the cloud SDK.
     */
    @JvmStatic
    fun start(client: CloudClient) {
        if (!started.compareAndSet(false, true)) {
            return
        }
        service = client
        // Computed once and captured by the background task, so every branch below sees the same
        // answer.
        val isMain = CloudConfig.isMainProcess()
        if (!isMain) {
            // Outside the main process, the library's service is started before anything else
            // registers.
            CloudService.Starter.start()
        }
        ProcessHooks.register(ProcessStartListener)
        DirectoryRegistry.register(CacheDirProvider)
        UsageBridge.register(object : UsageBridge.Listener {
            override fun registerCallback(callback: CloudConfig.Callback?, vararg keys: String) {
                Listeners.EventListener.addKeyListener(CallbackAdapter(callback), *keys)
            }

            override fun getSettingFrom(config: String, key: String, defValue: String): String {
                return Listeners.EventListener.getSettingFrom(config, key, defValue)
            }

            override fun getSetting(key: String, defValue: String): String {
                return Listeners.EventListener.getSetting(key, defValue)
            }
        })
        ProcessInitializer.initialize(CloudConfig.getConfig())
        // Handlers must be added before DatabaseWrapper is built, because the wrapper receives
        // this handler list.
        DatabaseHolder.getInstance().let {
            it.handlers.add(PrimaryUsageHandler())
            it.handlers.add(SecondaryUsageHandler())
            it.handlers.add(EventHandler())
            it.handlers.add(ConfigHandler())
            it.database = DatabaseWrapper(it.handlers, "cdb")
        }
        // Everything from here runs off the caller's thread; ready stays false until the task's
        // last line, so callers see defaults meanwhile.
        executor.execute(object : Runnable {
            override fun run() {
                ConfigCache.preloadCache()
                val wrapper = DatabaseHolder.getInstance().database!!
                val sqlDatabase = wrapper.openDatabase()
                // A null database yields an empty key list, so no per-key properties are
                // preloaded, but startup continues.
                val list = if (sqlDatabase != null) {
                    FrequencyTable(
                        sqlDatabase
                    ).keys
                } else {
                    ArrayList<String>()
                }
                for (next in list) {
                    ConfigCache.preloadProperties(next)
                }
                val context = CloudConfig.getContext()
                ContextInitializer.initialize(context)
                if (isMain) {
                    IntervalPolicy.schedule()
                    val handlerThread = HandlerThread("CH")
                    handlerThread.start()
                    // Must happen before the receiver block below, which passes getCloudHandle()
                    // to EventReceiver.
                    setCloudHandle(
                        MaintenanceHandler(
                            handlerThread.looper
                        )
                    )
                    addRecordedKeys(
                        "x_neptune", "core", "g_xal_cc",
                        "main", "ads"
                    )
                    CloudConfig.registerListener(BootstrapListener())
                    // Network changes in the main process reach dispatchEvent through either a
                    // callback or a receiver.
                    registerNetworkListener()
                }
                // Main-process receiver whose actions include those sent by dispatchEvent's
                // non-main branch, broadcastEvents and broadcastMetrics, plus
                // ActionNames.receiverAction.
                if (isMain) {
                    val filter = IntentFilter("RxuvAqNbndjCFZaFfvxYjgmp")
                    filter.addAction("CnCZJewSVwrOfKWJlSFHwNLcAw")
                    filter.addAction("SkSTsaVGwjNqDAMeSxy")
                    filter.addAction("VQwlYtxYpbRGHtE")
                    filter.addAction("yfnnxMDDkQRbTSyehVUVWCaIiyPUbw")
                    filter.addAction(ActionNames.receiverAction)
                    registerAppReceiver(
                        context,
                        EventReceiver(
                            getCloudHandle()
                        ), filter
                    )
                }
                // Registered in every process, so broadcastUsage and broadcastEnsKey reach a
                // UsageReceiver in each process of the app.
                val usageFilter = IntentFilter("syUDiKrDFx")
                usageFilter.addAction("IWtQCKKGIwUToQVjQsJqxQJuFmyCfCUxknKe")
                registerAppReceiver(
                    context,
                    UsageReceiver(
                    ), usageFilter
                )
                // Flipping ready only now means no event dispatch or gated setting read runs
                // before the state built above exists.
                getReadyFlag().set(true)
            }
        })
    }

    /**
     * Dispatch a cloud event.
     */
    @JvmStatic
    fun dispatchEvent(event: CloudEvent) {
        // Events arriving before start has finished are dropped, not queued.
        if (!ready.get()) {
            return
        }
        if (CloudConfig.isMainProcess()) {
            // Removing every pending what=1 message before posting debounces: of several events
            // within 5000 ms, only the last is handled, 5 s after it arrives. For example,
            // NETWORK_CHANGED at 0 s then PROCESS_STARTED at 2 s yields one message,
            // PROCESS_STARTED, handled at 7 s.
            cloudHandle.removeMessages(1)
            cloudHandle.sendMessageDelayed(cloudHandle.obtainMessage(1, event), 5000L)
        } else {
            // Other processes have no handler, so the event is broadcast to the main process's
            // EventReceiver, whose filter lists this action.
            val intent = Intent("SkSTsaVGwjNqDAMeSxy").apply {
                putExtra("ef", event)
            }
            val context = CloudConfig.getContext()
            // Package-limited, so only this app's receivers get it.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Notify listeners registered for a specific key.
     */
    @JvmStatic
    fun notifyListeners(key: String, value: Map<String, String>) {
        synchronized(eventListeners) {
            // Key-specific listeners run first, then "_ANY" ones, so a listener registered under
            // both is called twice. Callbacks run on the caller's thread while the lock is held.
            val set = eventListeners[key]
            if (set != null) {
                for (next in set) {
                    next.onEvent(key, value)
                }
            }
            val anySet = eventListeners["_ANY"]
            if (anySet != null) {
                for (next in anySet) {
                    next.onEvent(key, value)
                }
            }
        }
    }

    /**
     * Add a listener for the given event names, or for every event when none is given.
     */
    @JvmStatic
    fun addEventListener(listener: Listeners.EventListener, keys: Array<String>) {
        synchronized(eventListeners) {
            // No names means wildcard registration; adding a listener twice under one name keeps
            // one entry because the set ignores duplicates.
            for (key in if (keys.isEmpty()) arrayOf("_ANY") else keys) {
                eventListeners.getOrPut(key) { HashSet() }.add(listener)
            }
        }
    }

    /**
     * Notify key-specific listeners.
     */
    @JvmStatic
    fun notifyKeyListeners(key: String) {
        synchronized(keyListeners) {
            val set = keyListeners[key]
            if (set != null) {
                for (next in set) {
                    next.onKey(key)
                }
            }
            val anySet = keyListeners["_ANY"]
            if (anySet != null) {
                for (next in anySet) {
                    next.onKey(key)
                }
            }
        }
    }

    /**
     * Add a key-specific listener.
     */
    @JvmStatic
    fun addKeyListener(listener: Listeners.KeyListener, keys: Array<String>) {
        // Copied so that swapping in the wildcard never touches the caller's array.
        var keyArray = keys.copyOf()
        if (keyArray.isEmpty()) {
            keyArray = arrayOf("_ANY")
        }
        synchronized(keyListeners) {
            for (key in keyArray) {
                // Empty names are skipped; if every given name is empty, the listener ends up
                // registered nowhere, not under "_ANY".
                if (key == null || TextUtils.isEmpty(key)) {
                    continue
                }
                var set = keyListeners[key]
                if (set == null) {
                    set = HashSet()
                    keyListeners[key] = set
                }
                set.add(listener)
            }
        }
    }

    @JvmStatic
    fun isAllowedKey(key: String?): Boolean {
        // Each check keeps its own cache, read and written under its own set's lock.
        return synchronized(allowedKeys) {
            // Uses containsKey rather than a null check, so cached false results are also returned
            // without recomputing.
            if (resultCache.containsKey(key)) {
                return resultCache[key]!!
            }
            // Fixed membership is checked first, and otherwise the bucket test decides; a key
            // outside the set whose bucket equals the device's is accepted.
            val containsKey = allowedKeys.contains(key) || isInBucket(key!!)
            resultCache[key] = containsKey
            containsKey
        }
    }

    @JvmStatic
    fun isSecondaryKey(key: String?): Boolean {
        // Same scheme as isAllowedKey, with a separate set, cache and lock, so the two answers are
        // cached independently.
        return synchronized(secondaryKeys) {
            if (secondaryCache.containsKey(key)) {
                return secondaryCache[key]!!
            }
            val containsKey = secondaryKeys.contains(key) || isInBucket(key!!)
            secondaryCache[key] = containsKey
            containsKey
        }
    }

    /**
     * Broadcast usage data.
     */
    @JvmStatic
    fun broadcastUsage(
        context: Context, usageKeysSet: Set<String>, usageTime: Long,
        usageKeyValues: HashMap<String, ArrayList<KeyValueEntry>>
    ) {
        // Uses the first action in UsageReceiver's filter; keys travel as a String array under
        // "ens", alongside values and time.
        val intent = Intent("syUDiKrDFx")
        intent.setPackage(context.packageName)
        intent.putExtra("ens", usageKeysSet.toTypedArray())
        intent.putExtra("evs", usageKeyValues)
        intent.putExtra("eut", usageTime)
        context.sendBroadcast(intent)
    }

    /**
     * Broadcast key-specific listener notification.
     */
    @JvmStatic
    fun broadcastEnsKey(key: String) {
        // Second action in UsageReceiver's filter; here "ens" carries a single String rather than
        // an array.
        val intent = Intent("IWtQCKKGIwUToQVjQsJqxQJuFmyCfCUxknKe")
        val context = CloudConfig.getContext()
        intent.setPackage(context.packageName)
        intent.putExtra("ens", key)
        context.sendBroadcast(intent)
    }

    /**
     * Broadcast event data.
     */
    @JvmStatic
    fun broadcastEvents(map: HashMap<String, Int>) {
        // Action is in the main-process filter only, so just the main process's EventReceiver gets
        // this map.
        val intent = Intent("RxuvAqNbndjCFZaFfvxYjgmp")
        val context = CloudConfig.getContext()
        intent.setPackage(context.packageName)
        intent.putExtra("evs", map)
        context.sendBroadcast(intent)
    }

    /**
     * Broadcast metrics data.
     */
    @JvmStatic
    fun broadcastMetrics(map: HashMap<String, Int>) {
        // Also an action in the main-process filter only, separate from broadcastEvents so the
        // receiver can tell the two maps apart.
        val intent = Intent("CnCZJewSVwrOfKWJlSFHwNLcAw")
        val context = CloudConfig.getContext()
        intent.setPackage(context.packageName)
        intent.putExtra("evs", map)
        context.sendBroadcast(intent)
    }

    /**
     * Get a string setting value.
     */
    @JvmStatic
    fun getSetting(key: String, defValue: String): String {
        // Before ready, the default is returned without touching ConfigCache, which start preloads
        // in the background.
        return if (ready.get()) ConfigCache.getString(key, defValue) else defValue
    }

    /**
     * Get an int setting value.
     */
    @JvmStatic
    fun getSettingInt(key: String, defValue: Int): Int {
        return if (ready.get()) ConfigCache.getInt(key, defValue) else defValue
    }

    /**
     * Get a setting value from a specific category.
     */
    @JvmStatic
    fun getSettingFrom(config: String, key: String, defValue: String): String {
        // Unlike getSetting, this is not gated on ready and reads ConfigCache even before startup
        // completes.
        return ConfigCache.getProperty(config, key, defValue)
    }

    // Registers a receiver for the app's own broadcasts, not visible to other apps.
    private fun registerAppReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Below 33 a dynamic receiver is always exported, so only senders holding this
            // signature permission (declared in the manifest) reach it.
            context.registerReceiver(receiver, filter, context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    // True when the key's CRC32 bucket (tens digit of value % 100) matches the device id's bucket.
    private fun isInBucket(key: String): Boolean {
        val deviceId = CloudConfig.getDeviceId()
        val crc = CRC32()
        crc.update(deviceId.toByteArray(Encodings.DEFAULT))
        // Ten buckets, 0 to 9. For example, a CRC of 3141592653 gives 3141592653 % 100 = 53, and
        // 53 / 10 = bucket 5, so any key whose CRC ends in 50 to 59 matches.
        val deviceBucket = (crc.value % 100).toInt() / 10
        // Clearing the device id's checksum makes the key's value stand on its own.
        crc.reset()
        crc.update(key.toByteArray(Encodings.DEFAULT))
        return deviceBucket == (crc.value % 100).toInt() / 10
    }

    /**
     * Add keys to be recorded.
     */
    @JvmStatic
    fun addRecordedKeys(vararg keys: String) {
        // The main process stores names lowercased with Locale.US, so "Main" becomes "main"; other
        // processes pass the names unchanged to CloudService.Starter.
        if (CloudConfig.isMainProcess()) {
            synchronized(recordedKeys) {
                for (elem in keys) {
                    recordedKeys.add(elem.lowercase(Locale.US))
                }
            }
        } else {
            CloudService.Starter.start(*keys)
        }
    }

    /**
     * Get the set of recorded keys.
     */
    @JvmStatic
    fun getRecordedKeys(): HashSet<String> {
        return synchronized(recordedKeys) {
            // Returns a copy so callers can iterate without holding the lock.
            HashSet<String>(recordedKeys)
        }
    }

    /**
     * Whether the SDK is enabled.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        // Both flags start true and are never reassigned within this object.
        return enabledFlag
    }

    /**
     * Whether the SDK is active.
     */
    @JvmStatic
    fun isActive(): Boolean {
        return activeFlag
    }

    @JvmStatic
    fun registerNetworkListener() {
        val context = CloudConfig.getContext()
        // The callback path needs API 26 and the granted permission; otherwise, including a denied
        // permission on newer API levels, it falls back to the broadcast receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(NetworkChangeCallback())
            return
        }
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Unlike registerAppReceiver, this registration passes no permission or export flag.
        context.registerReceiver(ConnectivityReceiver(), intentFilter)
    }
}
