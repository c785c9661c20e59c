{"statusCode": 200, "data": {
  "London": {"testers": [
    {"id": "lon-1", "pc": "LON-PC1", "ec2": "", "ip": "192.0.2.21", "version": "2.18", "freedisk": "75.2", "ie": "", "dns": "", "gpu": "0", "elapsed": 7, "busy": 0}
  ]}
}}
