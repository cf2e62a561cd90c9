/*
 * Detects shakes from the accelerometer. register must come before unregister, because unregister
 * uses the manager that register stores. Each event is throttled to one per 50 ms, compared with
 * the previous reading, and turned into a speed figure that fires onShake at 5000 or more.
 */
package com.quaretro.tongwo.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class SensorManagerHelper(private val context: Context) : SensorEventListener {
    //传感器管理
    private var sensorManager: SensorManager? = null

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    /**
     * Because the start value is zero, the first event passes the throttle, and its large interval
     * keeps the first speed close to zero.
     */
    private var lastUpdateTime: Long = 0

    private var listener: ShakeListener? = null

    interface ShakeListener {
        fun onShake()
    }

    fun setShakeListener(shakeListener: ShakeListener) {
        listener = shakeListener
    }

    fun register() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 获取加速度传感器
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val currentUpdateTime = System.currentTimeMillis()
        // 两次检测的时间间隔
        val timeInterval = currentUpdateTime - lastUpdateTime
        // 判断是否达到了检测时间间隔
        if (timeInterval < 50) {
            return
        }
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime

        // 获取x,y,z坐标
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // 获取x,y,z的变化值
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ
        // 将现在的坐标变成last坐标
        lastX = x
        lastY = y
        lastZ = z
        // 调用公式开始准备计算
        val speed = sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000
        // 达到指定速率开始触发
        if (speed >= 5000) {
            listener?.onShake()
        }
    }
}
